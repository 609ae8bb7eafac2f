/*
 * Passes the photo grid adapter's selection events back to the activity. A camera tap prepares a
 * temp image file and starts photo capture with request code 1001. A check change refreshes the
 * activity's bottom area. Going over the limit shows a toast naming the maximum.
 */
package me.garsavio.support.common;

import java.io.IOException;

import me.garsavio.support.R;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.FileUtils;

class PhotoSelectCallback implements MultiPhotoSelectAdapter.PhotoSelectListener {
    final MultiPhotoSelectActivity activity;

    PhotoSelectCallback(MultiPhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickCamera() {
        try {
            // The temp file is stored on the activity before capture is started. If creating it
            // throws IOException, takePhoto is never called and an error toast is shown instead.
            this.activity.mCameraTempFile = FileUtils.getTempImageFile();
            ApkInstaller.takePhoto(this.activity, 1001);
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.showToast(R.string.take_photo_errer);
        }

    }

    @Override
    public void onPhotoCheckedChanged() {
        this.activity.refreshBottom();
    }

    @Override
    public void onTooMuchPhotoSelected() {
        // The number in the message comes from getMaxPickSize, so in single-select mode it reads
        // 1.
        this.activity.showToast(this.activity.getString(R.string.photo_select_over_maxselect_alert, Integer.valueOf(this.activity.mPhotoSelectParams.getMaxPickSize())));
    }
}
