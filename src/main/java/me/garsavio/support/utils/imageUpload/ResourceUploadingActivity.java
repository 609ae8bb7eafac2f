/*
 * Base activity that uploads files on a background thread. beginUpload shows a cancellable
 * progress dialog and starts a thread running UploadRunnable. Subclasses supply files through
 * getNextFileForUploading and receive results through the uploadCompleted and uploadCanceled
 * callbacks. The flags, thread and uploader are package-visible so UploadRunnable and
 * UploadCancelListener can share them.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.DialogInterface;
import android.util.Pair;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.support.R;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.FileUploader;

public abstract class ResourceUploadingActivity extends CYBaseCompatActivity {

    private DialogInterface.OnCancelListener mCancelUploadingListener = new UploadCancelListener(this);

    int mUploadFailedTimes = 0;

    /**
     * Server path used for uploads; setUploadPath replaces it.
     */
    String mUploadPath = "/files/upload/";

    Thread mUploadThread = null;

    final FileUploader mUploader = new FileUploader();

    boolean mIsUploading = false;

    boolean mIsUploadCanceled = false;

    protected void setUploadPath(String uploadPath) {

        mUploadPath = uploadPath;
    }

    protected synchronized boolean isUploading() {

        return mIsUploading;
    }

    protected void beginUpload() {

        // Does nothing while an upload is running; otherwise cancelUpload interrupts any earlier
        // thread and clears it before the new thread starts.
        if (!mIsUploading) {

            cancelUpload();

            showDialog(new ProgressDialogFragment().setTitle(getString(R.string.uploading_hint))
                    .setOnCancelListener(mCancelUploadingListener), "uploading");

            mUploadThread = new Thread(new UploadRunnable(this));
            mUploadThread.start();
        }
    }

    /**
     * Synchronized like isUploading, so the flags are read and written under the activity's lock;
     * only a live thread is interrupted.
     */
    final synchronized void cancelUpload() {

        mIsUploadCanceled = true;

        if (mUploadThread != null && mUploadThread.isAlive()) {

            mUploadThread.interrupt();
        }

        mIsUploading = false;
        mUploadThread = null;
    }

    protected abstract void uploadCompleted(boolean failed);

    protected abstract void uploadCanceled();

    protected abstract void uploadCompleted(String name, String url);

    protected abstract Pair<String, Integer> getNextFileForUploading();
}
