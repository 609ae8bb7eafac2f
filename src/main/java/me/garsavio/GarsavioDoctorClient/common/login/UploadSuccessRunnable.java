/*
 * Applies a finished license upload on the UI thread. It closes the uploading dialog, stores the
 * new URL as cardPhotoUrl and refreshes the view.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

class UploadSuccessRunnable implements Runnable {
    final UploadLicenseTask task;
    final String uploadedUrl;

    UploadSuccessRunnable(UploadLicenseTask task, String uploadedUrl) {
        this.task = task;
        this.uploadedUrl = uploadedUrl;
    }

    @Override
    public void run() {
        this.task.activity.dismissDialog("uploading");
        this.task.activity.mData.cardPhotoUrl = this.uploadedUrl;
        this.task.activity.updateView();
    }
}
