/*
 * Only the first URL passed to execute is fetched. It is stored so onPostExecute can return it
 * together with the bitmap.
 */
package me.garsavio.share.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import me.garsavio.share.callback.BitmapDownloadCallback;

/**
 * Fetches the image at the given URL in the background and hands it to the callback.
 */
public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private final BitmapDownloadCallback mCallback;
    private String mUrl;

    public BitmapDownloadTask(Context context, BitmapDownloadCallback callback) {
        mCallback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Written on the worker thread and read in onPostExecute; AsyncTask makes the write
        // visible there.
        mUrl = params[0];
        InputStream in = null;
        try {
            in = new URL(mUrl).openStream();
            // decodeStream returns null for data it cannot decode, which reaches the callback the
            // same way as a failure.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed URL or a network error, becomes a null bitmap.
            return null;
        } finally {
            if (in != null) {
                try {
                    // Errors from close are swallowed, so they do not replace the result.
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null callback is allowed, and the result is then dropped.
        if (mCallback != null) {
            mCallback.onBitmapDownloadComplete(bitmap, mUrl);
        }
    }
}
