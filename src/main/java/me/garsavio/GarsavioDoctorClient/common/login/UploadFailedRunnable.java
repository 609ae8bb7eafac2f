/*
 * Shows the upload-failed toast. UploadLicenseTask posts it with runOnUiThread after an upload
 * throws.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;

class UploadFailedRunnable implements Runnable {
    final UploadLicenseTask task;

    UploadFailedRunnable(UploadLicenseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.showToast(R.string.upload_failed);
    }
}
