/*
 * Runnable that blocks on the file upload, so it must run on a worker thread. The result goes back
 * through runOnUiThread because only the UI thread may touch views and show toasts.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.FileUploader;

/**
 * Runs off the UI thread: uploads the work photo file and hands the returned URL to the screen on
 * the UI thread (or shows the upload failure).
 */
class UploadJobImageTask implements Runnable {
    private final RegisterImproveInfoActivity mActivity;
    private final String mPath;

    UploadJobImageTask(RegisterImproveInfoActivity activity, String path) {
        mActivity = activity;
        mPath = path;
    }

    @Override
    public void run() {
        // Stays null when the upload throws. A null return from the uploader is treated the same
        // way, and both show the upload-failed toast.
        String url = null;
        try {
            url = new FileUploader().uploadFile(mPath, 67, "/files/save_to_upyun/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to a final local so the anonymous Runnable can capture it.
        final String uploaded = url;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uploaded == null) {
                    mActivity.showToast(R.string.upload_failed);
                } else {
                    mActivity.onJobImageUploaded(uploaded);
                }
            }
        });
    }
}
