/*
 * Adds to ResourceUploadingActivity a list of slots, each pairing a local file path with the URL
 * it was uploaded to. Slots are filled by picking or photographing images, and the upload loop
 * consumes them. changeImage records which slot is being edited, then shows a source chooser or
 * opens the photo picker. onActivityResult turns the returned Uri into a path, sends it through
 * ImageCropActivity when isNeedCrop asks for it, and stores it with imageChosen.
 * getNextFileForUploading walks slots from mCurrentIndex and returns those that have a path but no
 * URL; uploadCompleted writes the URL back into the slot with that path.
 */
package me.garsavio.support.utils.imageUpload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.R;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;

public abstract class ImageUploadingActivity extends ResourceUploadingActivity {

    private static final String KEY_PHOTO_URI = "photo_uri";

    private static final String KEY_CURRENT_INDEX = "current_index";

    /**
     * Slots are saved as two parallel lists of equal length, so entry k of each rebuilds slot k.
     */
    private static final String KEY_FILE_PATHS = "file_paths";

    private static final String KEY_FILE_URLS = "file_urls";

    private static final int CROP_RESULT = 0x1342;

    private static final int CHOOSE_IMAGE_DIALOG = 336;

    private static final int TAKE_PHOTO_ACTION = 48;

    private static final int SELECT_PHOTO_ACTION = 49;

    /**
     * first is the local path, second the uploaded URL; "" marks an empty side, and list index
     * equals slot position.
     */
    private ArrayList<Pair<String, String>> mFileManager = new ArrayList<Pair<String, String>>();

    /**
     * Shared by two flows: it is the slot being edited after changeImage and the upload cursor
     * after beginUpload.
     */
    private int mCurrentIndex = 0;

    /**
     * Camera output Uri set by takePhoto; onActivityResult falls back to it when the result Intent
     * carries no data Uri.
     */
    private Uri mPhotoUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            mPhotoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
            mCurrentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX, 0);
            ArrayList<String> paths = savedInstanceState.getStringArrayList(KEY_FILE_PATHS);
            ArrayList<String> urls = savedInstanceState.getStringArrayList(KEY_FILE_URLS);
            // Slots are restored only when both lists exist and their sizes agree; otherwise the
            // list stays empty.
            if (paths != null && urls != null && paths.size() == urls.size()) {

                mFileManager.clear();
                for (int k = 0; k < paths.size(); ++k) {

                    mFileManager.add(new Pair<String, String>(paths.get(k), urls.get(k)));
                }
            }
        }
    }

    /**
     * An index outside the slot list gives null rather than an exception.
     */
    protected String getLocalPathForIndex(int index) {

        if (index >= 0 && index < mFileManager.size()) {

            return mFileManager.get(index).first;
        }

        return null;
    }

    protected String getURLForIndex(int index) {

        if (index >= 0 && index < mFileManager.size()) {

            return mFileManager.get(index).second;
        }

        return null;
    }

    /**
     * Grows the list with empty pairs up to index, then stores url with an empty path. Example: 2
     * slots, index 4 gives count 2, fillers at 2 and 3, then the URL at 4. A negative index is
     * ignored.
     */
    protected void setURLForIndex(int index, String url) {

        if (index >= 0) {
            if (index >= mFileManager.size()) {

                int count = index - mFileManager.size();

                for (int i = 0; i < count; ++i) {
                    mFileManager.add(new Pair<String, String>("", ""));
                }

                Pair<String, String> item = new Pair<String, String>("", url);
                mFileManager.add(item);
            } else {
                Pair<String, String> item = new Pair<String, String>("", url);
                mFileManager.set(index, item);
            }
        }
    }

    /**
     * Same growth as setURLForIndex, but it stores the path with an empty URL, which marks the
     * slot as pending for getNextFileForUploading.
     */
    protected void imageChosen(int index, String localPath) {

        if (index >= 0) {
            if (index >= mFileManager.size()) {

                int count = index - mFileManager.size();

                for (int i = 0; i < count; ++i) {
                    mFileManager.add(new Pair<String, String>("", ""));
                }

                Pair<String, String> item = new Pair<String, String>(localPath, "");
                mFileManager.add(item);
            } else {
                Pair<String, String> item = new Pair<String, String>(localPath, "");
                mFileManager.set(index, item);
            }
        }
    }

    @Override
    public void beginUpload() {

        // Restarts the cursor so every pending slot is visited from the first.
        mCurrentIndex = 0;
        super.beginUpload();
    }

    @Override
    protected Pair<String, Integer> getNextFileForUploading() {

        while (mCurrentIndex < mFileManager.size()) {

            Pair<String, String> item = mFileManager.get(mCurrentIndex);

            // A slot is pending when it has a path and no URL. The cursor stays on a slot it
            // returns; once uploadCompleted fills that slot's URL, the next call moves past it.
            if (TextUtils.isEmpty(item.second) && !TextUtils.isEmpty(item.first)) {

                return new Pair<String, Integer>(item.first, 67);
            } else {

                mCurrentIndex++;
            }
        }

        // null tells the upload loop that no pending slot is left.
        return null;
    }

    @Override
    protected void uploadCompleted(String path, String url) {

        // Finds the first slot whose path matches, ignoring case; with duplicate paths only that
        // first slot gets the URL, and no match changes nothing.
        int i = 0;
        for (i = 0; i < mFileManager.size(); ++i) {

            if (mFileManager.get(i).first.equalsIgnoreCase(path)) {

                break;
            }
        }

        if (i < mFileManager.size()) {

            Pair<String, String> item = new Pair<String, String>(path, url);
            mFileManager.set(i, item);
        }
    }

    protected void changeImage(int index) {

        // Set before the picker opens so the result in onActivityResult or finishAddImage is
        // stored in this slot.
        mCurrentIndex = index;

        if (hasCamera()) {

            showDialog(CHOOSE_IMAGE_DIALOG);
        } else {

            selectPhoto();
        }
    }

    private boolean hasCamera() {

        // Camera.getNumberOfCameras exists only from Gingerbread on, so the version test comes
        // first and short-circuits on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Camera.getNumberOfCameras() > 0;
    }

    protected void showError() {

        // Swaps the loading indicator for the empty view showing a load-failed text, and makes
        // that view clickable.
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));

        findViewById(R.id.empty_view).setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;

        switch (id) {
            case CHOOSE_IMAGE_DIALOG:

                // The list items come from a string-array resource, and taps are handled by
                // ChooseImageDialogClickListener.
                dialog = new AlertDialog.Builder(this)
                        .setTitle("请选择图片来源")
                        .setItems(getResources().getStringArray(R.array.image_select_items),
                                new ChooseImageDialogClickListener(this))
                        .setCancelable(true).create();

                break;
            default:

                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == TAKE_PHOTO_ACTION || requestCode == SELECT_PHOTO_ACTION) {

                Uri uri = null;

                if (data != null) {

                    uri = data.getData();
                }

                // A camera capture may return no data Uri, so the Uri prepared in takePhoto is
                // used instead.
                if (uri == null) {

                    uri = mPhotoUri;
                }

                // With no usable Uri a save-failed toast is shown; otherwise the Uri goes on to
                // path conversion.
                if (uri == null || Uri.EMPTY == null || Uri.EMPTY.equals(uri)) {

                    showToast(R.string.save_image_fail);
                } else {

                    finishAddImage(uri);
                }
            } else if (requestCode == CROP_RESULT) {

                // The crop screen returns the cropped file's path in the "image-path" extra, which
                // is stored in the edited slot.
                String path = data.getExtras().getString("image-path");
                if (TextUtils.isEmpty(path)) {

                    showToast(R.string.save_image_fail);
                } else {

                    imageChosen(mCurrentIndex, path);
                }
            }
        }
    }

    /**
     * Subclasses override this to crop images for chosen slots; by default no slot is cropped.
     */
    protected boolean isNeedCrop(int index) {

        return false;
    }

    private void finishAddImage(Uri uri) {

        // A Uri that cannot be turned into a file path gives a toast and leaves the slot
        // unchanged.
        String path = ImageUtils.imageUri2Path(this, uri);
        if (TextUtils.isEmpty(path)) {

            showToast("打开文件失败");
        } else if (isNeedCrop(mCurrentIndex)) {

            // The cropped result comes back through onActivityResult under CROP_RESULT, which
            // stores it in the slot.
            NV.or(this,
                    CROP_RESULT,
                    ImageCropActivity.class,
                    "hp1",
                    path,
                    "hp2",
                    true,
                    "hp3",
                    4,
                    "hp4",
                    4);
        } else {

            imageChosen(mCurrentIndex, path);
        }
    }

    final void takePhoto() {

        // Cleared first so that if creating the temp file throws, no earlier Uri is left for
        // onActivityResult to pick up.
        mPhotoUri = null;

        try {

            mPhotoUri = Uri.fromFile(AppFileUtils.getTempImageFile());

            ApkInstaller.takePhoto(this, TAKE_PHOTO_ACTION, mPhotoUri);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    final void selectPhoto() {

        try {

            ApkInstaller.choosePhoto(this, SELECT_PHOTO_ACTION);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Slots are split into the parallel path and URL lists that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, mPhotoUri);
        outState.putInt(KEY_CURRENT_INDEX, mCurrentIndex);
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList<String> urls = new ArrayList<String>();
        for (Pair<String, String> pair : mFileManager) {

            paths.add(pair.first);
            urls.add(pair.second);
        }
        outState.putStringArrayList(KEY_FILE_PATHS, paths);
        outState.putStringArrayList(KEY_FILE_URLS, urls);
    }
}
