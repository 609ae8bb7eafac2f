/*
 * Chains the file upload to the avatar URL post: run blocks on FileUploader on its own thread,
 * then switches to the UI thread through runOnUiThread to dismiss the dialog and either toast
 * upload_failed or call setAvatarImageUrl.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.ProgressDialog;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.FileUploader;

/**
 * Runs off the UI thread: uploads the photo file, then on the UI thread closes the progress
 * dialog and posts the returned URL as the avatar (or shows the upload failure).
 */
class AvatarUploadTask implements Runnable {
    private final RegisterUploadAvatarActivity mActivity;
    private final String mFilePath;
    private final ProgressDialog mDialog;

    AvatarUploadTask(RegisterUploadAvatarActivity activity, String filePath, ProgressDialog dialog) {
        mActivity = activity;
        mFilePath = filePath;
        mDialog = dialog;
    }

    @Override
    public void run() {
        String url = null;
        try {
            // Any exception leaves url null, which the UI step reads as failure.
            url = new FileUploader().uploadFile(mFilePath, 67, "/files/save_to_upyun/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to a final local so the inner Runnable can capture it.
        final String uploaded = url;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed before either branch, so success and failure both close it.
                mDialog.dismiss();
                if (uploaded == null) {
                    mActivity.showToast(R.string.upload_failed);
                } else {
                    mActivity.setAvatarImageUrl(uploaded);
                }
            }
        });
    }
}
