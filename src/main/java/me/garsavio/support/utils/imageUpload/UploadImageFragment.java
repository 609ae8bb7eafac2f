/*
 * Shows up to nine images in a grid through ImageGridAdapter and uploads each picked image right
 * away with ImageUploader, whose progress arrives through UploadHandler. The adapter is created in
 * onViewCreated and read in onActivityCreated, so this depends on the view being created first;
 * the network receiver is registered only if the add cell is on at that point. The image list is
 * saved as JSON in the instance state and added back to the new adapter on restore. Callers read
 * results through getImageUrls or getUnuploadedUris, or fill the grid with setImageUrls or
 * setImages.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.utils.imageUpload.UploadImageInfo.UploadState;
import me.garsavio.support.widget.PickImageDialog;

import org.json.JSONArray;

@ContentView(idStr = "fragment_upload_image")
public class UploadImageFragment extends CYBaseClinicFragment implements Serializable {

    private static final String LOG_TAG = "UploadImageFragment";

    /**
     * Also sets the adapter's cap and, minus the current count, the picker's limit.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    @ViewBinding(idStr = "upload_image_grid_view")
    protected GridView mImageGridView;

    /**
     * Created in onViewCreated; the public methods that use it must not be called earlier.
     */
    ImageGridAdapter mImageGridAdapter;

    ImageUploader mImageUploader;

    private Handler mHandler = new UploadHandler(this);

    private DialogInterface.OnCancelListener mOnCancelListener;

    private static final String KEY_IMAGE_LIST = "KEY_IMAGE_LIST";
    private static final String KEY_SHOW_TIPS = "KEY_SHOW_TIPS";
    private static final String KEY_ONLY_SHOW = "KEY_ONLY_SHOW";

    private static final String CHOOSE_PHOTO_DIALOG_TAG = "choose_photo_dialog";

    String mUploadImageCountlyContent;
    public void setUploadImageClickCountlyEvent(String content){
        this.mUploadImageCountlyContent = content;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.mOnCancelListener = listener;
    }

    /**
     * Shows or hides the add cell. If called before onActivityCreated, it also decides whether the
     * network receiver is registered.
     */
    public void setEditable(boolean editable) {
        mImageGridAdapter.setShowAddButton(editable);
    }

    private BroadcastReceiver mNetStateReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mImageUploader = new ImageUploader(getContext());
        mImageUploader.setHandler(mHandler);

        if (mImageGridAdapter.isShowAddButton()) {
            registerNetworkChangeReceiver();
        }
    }

    private void registerNetworkChangeReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Highest priority, so this receiver is among the first to get connectivity broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        mNetStateReceiver = new NetworkReceiver(this);
        getActivity().registerReceiver(mNetStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImageUploader.destroy();
        // Unregisters only if a receiver was registered and the fragment is still attached to an
        // activity.
        if(getActivity() != null && mNetStateReceiver != null) {
            getActivity().unregisterReceiver(mNetStateReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mImageGridAdapter = new ImageGridAdapter(view.getContext());
        mImageGridAdapter.setMaxCount(MAX_IMAGE_COUNT);

        // Saved items are parsed back from the JSON that onSaveInstanceState wrote and appended to
        // the new adapter.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IMAGE_LIST)) {
            String gsonTxt = savedInstanceState.getString(KEY_IMAGE_LIST, "");
            List<UploadImageInfo> imageList = JsonModel.listFromJSONString(gsonTxt, UploadImageInfo.class);
            mImageGridAdapter.addAll(imageList);
        }

        mImageGridView.setFocusable(false);
        mImageGridView.setAdapter(mImageGridAdapter);
        mImageGridView.setOnItemClickListener(new ItemClickListener(this));
    }

    private static final String tag = "UploadImageFragment";

    public void showChooseImageDialog() {

        // A full grid gives a toast with the cap. Otherwise the picker allows several images,
        // skips confirmation and limits the pick to the space left; for example, 4 images leaves
        // 5.
        if (mImageGridAdapter.isMaxCount()) {

            showToast(String.format("最多添加%d张图片", mImageGridAdapter.getMaxCount()));
        } else {

            final PickImageDialog pickImageDialog = new PickImageDialog().setAllowMultiple(true);
            pickImageDialog.setNeedConfirm(false);
            pickImageDialog.setMaxPickSize(MAX_IMAGE_COUNT - mImageGridAdapter.getImageCount());
            pickImageDialog.setCallback(new PickImageCallback(this));
            showDialog(pickImageDialog, pickImageDialog.getClass().getName());
        }
    }

    final void uploadImage(final Uri uri) {

        // The item enters the grid already in UPLOADING state, so its overlay shows before the
        // uploader reports any progress.
        UploadImageInfo info = new UploadImageInfo(uri, UploadState.UPLOADING);

        int size = (int) AppUtils.dp2Pix(getContext(), 80);
        mImageGridAdapter.add(info);
        mImageUploader.uploadImage(info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result under request code 0 carries a list of Uris to keep, under "c5". Example: grid
        // A, B, C with result [A, C] removes B. A missing list leaves the grid as it is.
        if (requestCode == 0) {

            ArrayList<Uri> retUris = data == null ? null : data.<Uri>getParcelableArrayListExtra("c5");
            if (retUris != null) {

                ArrayList<Uri> currentUris = mImageGridAdapter.getImageUris(null);
                for (Uri uri : currentUris) {

                    if (!retUris.contains(uri)) {

                        // getImageInfo matches on the same Uri form that getImageUris produced, so
                        // each listed Uri finds its item.
                        UploadImageInfo info = mImageGridAdapter.getImageInfo(uri);
                        mImageGridAdapter.remove(info);
                    }
                }

                mImageGridAdapter.notifyDataSetChanged();
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Collects every stored item whose remoteUrl is set, local or remote, in grid order.
     */
    public String[] getImageUrls() {

        List<UploadImageInfo> list = mImageGridAdapter.getData();
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < list.size(); ++i) {

            if (list.get(i).remoteUrl != null) {

                urls.add(list.get(i).remoteUrl.toString());
            }
        }

        return urls.toArray(new String[0]);
    }

    /**
     * Lists local images in any state other than OK, so pending, running and failed uploads are
     * all included.
     */
    public ArrayList<Uri> getUnuploadedUris() {

        ArrayList<Uri> images = new ArrayList<Uri>();
        if (!mImageGridAdapter.isEmpty()) {

            for (int i = 0; i < mImageGridAdapter.getImageCount(); ++i) {

                UploadImageInfo info = mImageGridAdapter.getItem(i);
                if (info.isLocal && info.state != UploadState.OK) {

                    images.add(info.localUri);
                }
            }
        }

        return images;
    }

    /**
     * null leaves the grid unchanged; otherwise the grid is replaced with one remote item per URL,
     * each drawn through the download states.
     */
    public void setImageUrls(List<String> urls) {

        if (urls != null) {

            mImageGridAdapter.clear();
            for (String url : urls) {

                UploadImageInfo info = new UploadImageInfo(url);
                mImageGridAdapter.add(info);
            }

            mImageGridAdapter.notifyDataSetChanged();
        }
    }

    public void setImages(List<UploadImageInfo> images) {

        mImageGridAdapter.clear();
        mImageGridAdapter.addAll(images);
    }

    /**
     * Stored as a JSON string because onViewCreated parses the list back from text.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        List<UploadImageInfo> list = mImageGridAdapter.getData();
        JSONArray jsonArray = JsonModel.toJSONArray(list);
        outState.putString(KEY_IMAGE_LIST, jsonArray.toString());
        Log.d(LOG_TAG, "uploadIGVFragment onSaveInstanceState outState: " + outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Log.d(LOG_TAG, "uploadIGVFragment onLowMemory");
    }

    /**
     * Builds a JSON array of the URLs; null gives an empty array.
     */
    public String buildImageParams(String[] imageUrls) {

        JSONArray array = new JSONArray();

        if (imageUrls != null) {
            for (String url : imageUrls) {
                array.put(url);
            }
        }

        return array.toString();
    }
}
