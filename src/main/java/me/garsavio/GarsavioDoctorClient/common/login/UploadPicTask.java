/*
 * Uploads the chosen picture with FileUploader from a runnable. The progress dialog is dismissed
 * in finally.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

import me.garsavio.support.network.NetworkException;
import me.garsavio.support.utils.FileUploader;

/**
 * Uploads the picked picture. On success it sets RESULT_OK with the new URL under "url".
 */
class UploadPicTask implements Runnable {
    final RegisterUploadLicensePicActivity activity;
    final String picPath;
    final ProgressDialog dialog;
    UploadPicTask(RegisterUploadLicensePicActivity activity, String picPath, ProgressDialog dialog) {
        this.activity = activity;
        this.picPath = picPath;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        String newUrl;
        Intent result;
        try {
            // With an empty path nothing is uploaded and no result is set, but the dialog is still
            // dismissed.
            if (!TextUtils.isEmpty(this.picPath)) {
                newUrl = new FileUploader().uploadFile(this.picPath, 67, "/files/upload/");
                result = new Intent();
                result.putExtra("url", newUrl);
                // Only the result is set here; the activity is not finished, so the caller decides
                // when to close it.
                this.activity.setResult(Activity.RESULT_OK, result);
            }
        } catch (IOException e) {
            // Errors are only printed. The returns do not bypass finally, so the dialog is closed
            // on every path.
            e.printStackTrace();
            return;
        } catch (NetworkException e) {
            e.printStackTrace();
            return;
        } finally {
            this.dialog.dismiss();
        }

    }
}
