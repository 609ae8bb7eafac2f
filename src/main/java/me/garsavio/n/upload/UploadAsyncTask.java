/*
 * The files to upload arrive as the arguments to execute, while mCount is a total supplied by the
 * creator and passed to the callback with each index. Both normal completion and cancellation pop
 * the finished task and call Uploader.startWorking, so the queue keeps moving.
 */
package me.garsavio.n.upload;

import android.os.AsyncTask;

/**
 * Uploads the files of one Uploader task one after another in the background, reports each
 * result to the task's callback on the main thread, then starts the next queued task.
 */
class UploadAsyncTask extends AsyncTask<Object, UploadResult, Void> {
    private final Uploader.UploadTask mTask;
    private final int mCount;

    UploadAsyncTask(Uploader.UploadTask task, int count) {
        mTask = task;
        mCount = count;
    }

    @Override
    protected Void doInBackground(Object... files) {
        for (int i = 0; i < files.length; i++) {
            UploadResult result = Uploader.internalUpload(mTask.contextRef.get(), mTask.type, mTask.url, files[i]);
            // The index is the file's position in the arguments; for example, the third file
            // reports 2.
            result.index = i;
            publishProgress(result);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(UploadResult... results) {
        // publishProgress is always called with a single result, so only the first element is
        // read.
        UploadResult result = results[0];
        if (mTask.callback != null) {
            mTask.callback.onUploadReturn(result.index, mCount, result.filePathUri, result.result, result.exception);
        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        Uploader.popTask();
        Uploader.startWorking();
    }

    @Override
    protected void onCancelled() {
        // After cancel(), AsyncTask calls this method instead of onPostExecute, so the queue must
        // be advanced here as well.
        if (mTask.callback != null) {
            mTask.callback.onUploadCancelled();
        }
        Uploader.popTask();
        Uploader.startWorking();
    }
}
