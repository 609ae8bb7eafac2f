/*
 * Posted to the UI thread by UploadRunnable once its loop ends. It dismisses the "uploading"
 * dialog.
 */
package me.garsavio.support.utils.imageUpload;

class UploadFinishRunnable implements Runnable {

    final UploadRunnable task;

    UploadFinishRunnable(UploadRunnable task) {
        this.task = task;
    }

    public void run() {

        this.task.activity.dismissDialog("uploading");
        // Passes true when one or more files failed during this run, for example when
        // mUploadFailedTimes is 2.
        this.task.activity.uploadCompleted(this.task.activity.mUploadFailedTimes > 0);
    }
}
