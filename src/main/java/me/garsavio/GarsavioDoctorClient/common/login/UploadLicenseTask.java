/*
 * Uploads a license image file from a runnable and reports the outcome back through runnables
 * posted to the UI thread.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import java.io.IOException;

import me.garsavio.support.network.NetworkException;
import me.garsavio.support.utils.FileUploader;

class UploadLicenseTask implements Runnable {
    final RegisterUploadLicenseActivity activity;
    final String filePath;

    UploadLicenseTask(RegisterUploadLicenseActivity activity, String filepath) {
        this.activity = activity;
        this.filePath = filepath;
    }

    @Override
    public void run() {
        FileUploader fileUploader = new FileUploader();
        String newInnerUrl;
        try {
            // On success, the returned URL goes to UploadSuccessRunnable on the UI thread. The
            // return skips the failure steps below.
            newInnerUrl = fileUploader.uploadFile(this.filePath, 67, "/files/save_to_upyun/");
            this.activity.runOnUiThread(new UploadSuccessRunnable(this, newInnerUrl));
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException or NetworkException. The failure toast is posted and
        // the uploading dialog is dismissed.
        this.activity.runOnUiThread(new UploadFailedRunnable(this));
        this.activity.dismissDialog("uploading");
    }
}
