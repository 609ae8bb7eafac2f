/*
 * Shows the device's images in a grid for the user to pick from, within a limit, and returns the
 * chosen file URI strings as an ArrayList under arg_image_local. onCreate restores the camera temp
 * path, sets default options, loads MediaStore rows into the adapter, then sets up the grid and
 * the bottom bar. initAdapter must run before initView, because initView reads mAdapter. Selection
 * lives in the adapter's PhotoItem flags, and refreshBottom mirrors the checked count on the
 * preview and submit buttons. Results from the preview, camera and confirm screens arrive in
 * onActivityResult and are told apart by request code.
 */
package me.garsavio.support.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.R;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.common.PhotoPickerParams.PhotoItem;
import me.garsavio.support.common.PhotoPickerParams.PhotoSelectOptions;
import me.garsavio.support.common.PhotoPickerParams.SelectMode;
import me.garsavio.support.utils.ConfirmPhotoActivity;
import me.garsavio.support.widget.ViewPhotoPagerActivity;

@ContentView(idStr = "act_multi_photo_select")
public class MultiPhotoSelectActivity extends CYBaseCompatActivity {

    /**
     * These request codes separate the three result paths in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQCODE_TAKE_PHOTO = 1001;
    private static final int REQCODE_VIEW_PHOTO = 1002;
    private static final int REQCODE_CONFIRM_PHOTO = 1003;

    @IntentArgs(key = "arg_data")
    protected PhotoSelectOptions mPhotoSelectParams;

    @IntentArgs(key = "arg_image_local")
    protected ArrayList<String> mAleadySelectedUri;

    @ViewBinding(idStr = "multi_photo_select_gv")
    protected GridView mGVPhotoSelect;
    @ViewBinding(idStr = "multi_photo_select_tv_preview")
    protected TextView mTVPreview;
    @ViewBinding(idStr = "multi_photo_select_tv_submit")
    protected TextView mTVSubmit;

    protected MultiPhotoSelectAdapter mAdapter;
    File mCameraTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path that onSaveInstanceState stored, so a camera result can still locate
        // its file after the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("camera_temp_file") != null) {
            mCameraTempFile = new File(savedInstanceState.getString("camera_temp_file"));
        }
        setTitle("图片");

        // Set default SelectOptions param.
        if (mPhotoSelectParams == null) {
            mPhotoSelectParams = new PhotoSelectOptions();
        }

        // initAdapter has to come first, because initView hands mAdapter to the grid and counts
        // its checked items.
        initAdapter();
        initView();
    }

    /**
     * Init local photo data to MultiPhotoSelectAdapter.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    protected void initAdapter() {

        mAdapter = new MultiPhotoSelectAdapter(this);

        // Only the DATA column, the file path, is read below.
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED,
        };
        ContentResolver resolver = getContentResolver();
        // The query keeps JPEG, PNG and GIF rows and orders them newest-modified first.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/gif"}, "date_modified DESC");
        // When the query returns null, the adapter keeps its empty list and gets no options or
        // listener here.
        if (cursor != null) {
            int total = cursor.getCount();
            int column_index_data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The row count is only an upper bound for the capacity, because rows are skipped
            // below.
            ArrayList<PhotoItem> photolist = new ArrayList<PhotoItem>(total);

            while (cursor.moveToNext()) {
                String uri = cursor.getString(column_index_data);
                // Rows with an empty path, or whose file no longer exists, are left out, so every
                // grid cell maps to a file on disk.
                if(!TextUtils.isEmpty(uri)) {
                    File file = new File(uri);
                    if (file.exists()) {
                        PhotoItem item = new PhotoItem(Uri.fromFile(file).toString());
                        // Photos the caller passed as already selected start out checked.
                        if(mAleadySelectedUri != null && mAleadySelectedUri.contains(item.mLocalPathUri)) {
                            item.mIsChecked = true;
                        }
                        photolist.add(item);
                    }
                }
            }
            cursor.close();

            mAdapter.setPhotoSelectParams(mPhotoSelectParams);
            mAdapter.setImageObjectList(photolist);
            mAdapter.setOnItemClick(new PhotoSelectCallback(this));
        }
    }

    /**
     * Init multiPhotoSelection view layout.
     */
    protected void initView() {
        mGVPhotoSelect.setNumColumns(mPhotoSelectParams.getNumColumns());
        mGVPhotoSelect.setAdapter(mAdapter);
        if(mAleadySelectedUri != null && !mAleadySelectedUri.isEmpty()) {
            // Scrolls toward the last URI in the passed list; indexOf returns -1 when that URI is
            // not among the loaded photos.
            mGVPhotoSelect.setSelection(mAdapter.indexOf(mAleadySelectedUri.get(mAleadySelectedUri.size() - 1)));
        }

        mTVSubmit.setOnClickListener(new SubmitClickListener(this));
        refreshBottom();
    }

    /**
     * Refresh bottom i.e. preview and submit button according new selection changing.
     */
    final void refreshBottom() {
        // With 3 checked and a maximum of 9 in multi mode, the submit text is formatted with 3 and
        // 9. Single mode uses the single text. With 0 checked, both buttons are disabled.
        int checked = mAdapter.getCheckedCount();
        if (checked > 0) {
            mTVPreview.setEnabled(true);
            mTVSubmit.setEnabled(true);
            // Calling equals on the constant means a null mode falls into the single-select branch
            // instead of throwing.
            if (SelectMode.MODE_MULTIP_SELECT.equals(mPhotoSelectParams.getSelectMode())) {
                mTVSubmit.setText(getString(R.string.photo_select_multi_submit, checked, mPhotoSelectParams.getMaxPickSize()));
            } else {
                mTVSubmit.setText(R.string.photo_select_single_submit);
            }
        } else {
            mTVPreview.setEnabled(false);
            mTVSubmit.setEnabled(false);
            mTVSubmit.setText(R.string.photo_select_single_submit);
        }
    }

    /**
     * Call back for the PREVIEW button click listener, which is bound through
     * {@link ClickResponder}.
     */
    @ClickResponder(idStr = "multi_photo_select_tv_preview")
    protected void onPreview(View view) {
        // Passes the checked URIs to the pager, starting at index 0.
        ArrayList<String> selectUris = mAdapter.getSelectImageUris();
        ViewPhotoPagerActivity.start(this, REQCODE_VIEW_PHOTO, selectUris.toArray(new String[]{}), 0, false);
    }

    /**
     * Returns the selected image uris to the caller and finishes.
     */
    protected void onSubmit(ArrayList<String> uris) {
        Intent intent = new Intent();
        intent.putExtra("arg_image_local", uris);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only when a temp file was set, which matches the null check on restore
        // in onCreate.
        if (mCameraTempFile != null) {
            outState.putString("camera_temp_file", mCameraTempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A taken photo is sent on as a file URI string under arg_image_local with the confirm
        // request code, so its answer comes back to the third branch below.
        if (resultCode == RESULT_OK && requestCode == REQCODE_TAKE_PHOTO) {
            NV.or(this, REQCODE_CONFIRM_PHOTO, ConfirmPhotoActivity.class, "arg_image_local",
                            Uri.fromFile(mCameraTempFile).toString());
        } else if (resultCode == RESULT_OK && requestCode == REQCODE_VIEW_PHOTO) {
            if (data != null) {
                // The preview screen answers under arg_image_url, a different key from the one
                // this activity returns; each URI in it is handed to unSelectItem.
                ArrayList<String> uris = data.getStringArrayListExtra("arg_image_url");
                if (uris != null && uris.size() > 0) {
                    for (String uri : uris) {
                        mAdapter.unSelectItem(uri, mGVPhotoSelect);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQCODE_CONFIRM_PHOTO) {
            if (data != null) {
                // Wrapping the single confirmed URI in a list gives the caller the same result
                // shape as a grid selection.
                ArrayList<String> result = new ArrayList<String>();
                result.add(data.getStringExtra("arg_image_local"));
                onSubmit(result);
            }
        } else {
            // Any other code, and any result that is not OK, goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
