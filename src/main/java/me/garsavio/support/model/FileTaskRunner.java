/*
 * One runner carries one task: the file I/O runs in doInBackground, and onPostExecute calls the
 * task's callback on the main thread. Afterwards it increments ObjectFileCache.mRunCount while
 * holding mQueue's lock and calls startTask. That returns the slot and lets the next queued task
 * start.
 */
package me.garsavio.support.model;

import android.os.AsyncTask;

/**
 * Runs one queued ObjectFileCache task in the background, reports to its callback on the main
 * thread, then frees its slot and starts the next queued task.
 */
class FileTaskRunner extends AsyncTask<Void, Void, Object> {

    private final ObjectFileCache.FileTask mTask;

    FileTaskRunner(ObjectFileCache.FileTask task) {
        mTask = task;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Only a WriteTask writes; every other task is treated as a read.
        if (mTask instanceof ObjectFileCache.WriteTask) {
            return ObjectFileCache.writeObject(mTask.fileName, ((ObjectFileCache.WriteTask) mTask).data);
        }
        return ObjectFileCache.readObject(mTask.fileName);
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            if (mTask instanceof ObjectFileCache.WriteTask) {
                ObjectFileCache.WriteCallback callback = ((ObjectFileCache.WriteTask) mTask).callback;
                if (callback != null) {
                    // Boolean.TRUE.equals reports a null or non-Boolean result as a failed write.
                    callback.onObjectWrite(Boolean.TRUE.equals(result));
                }
            } else if (mTask instanceof ObjectFileCache.ReadTask) {
                ObjectFileCache.ReadCallback callback = ((ObjectFileCache.ReadTask) mTask).callback;
                if (callback != null) {
                    callback.onObjectRead(result);
                }
            }
        } finally {
            // This sits in finally so a throwing callback still returns the slot. Otherwise the
            // queue could stall with no task running.
            synchronized (ObjectFileCache.mQueue) {
                ObjectFileCache.mRunCount++;
            }
            ObjectFileCache.startTask();
        }
    }
}
