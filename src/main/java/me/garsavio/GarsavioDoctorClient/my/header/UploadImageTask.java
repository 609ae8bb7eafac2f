/*
 * Uploads the job image in the background. run sends the file at path through FileUploader with
 * the arguments 67 and "/files/save_to_upyun/", then posts NotifyJobImageUploaded with the
 * returned URL to the activity's UI thread. An IOException or NetworkException is printed and ends
 * in an upload-failed toast instead. The return after posting keeps that toast for failures only.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import java.io.IOException;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkException;
import me.garsavio.support.utils.FileUploader;

class UploadImageTask implements Runnable {
    final ScoreIncomeVerifyActivity activity;
    final String path;
    UploadImageTask(ScoreIncomeVerifyActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        FileUploader uploader = new FileUploader();
        try {
            String url = uploader.uploadFile(path, 67, "/files/save_to_upyun/");
            activity.runOnUiThread(new NotifyJobImageUploaded(this, url));
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        activity.showToast(R.string.upload_failed);
    }
}
