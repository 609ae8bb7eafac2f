/*
 * Adds each image picked in the multi-select dialog to the fragment's uploads, one Uri at a time.
 */
package me.garsavio.support.utils.imageUpload;

import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import me.garsavio.support.R;
import me.garsavio.support.widget.PickImageDialog;

class PickImageCallback extends PickImageDialog.Callback {

    final UploadImageFragment fragment;

    PickImageCallback(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPickMultiImageSuccess(List<Uri> imageUris) {

        for (Uri uri : imageUris) {

            // A Uri already held in the grid as a local image is rejected with a toast. The rest
            // of the batch is still processed.
            if (null != this.fragment.mImageGridAdapter.getLocalImageInfo(uri)) {

                Toast.makeText(this.fragment.getActivity(), R.string.select_same_image_err, Toast.LENGTH_SHORT).show();
            } else {
                this.fragment.uploadImage(uri);
            }
        }
    }
}
