/*
 * Keeps no state between calls. Each setImageURL call owns its thread, connection and Handler, and
 * only the callback decides what happens to the bitmap.
 */
package me.garsavio.GarsavioDoctorClient.Utility.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A zoomable image view that downloads its image from a URL off the UI thread and hands the
 * bitmap to the callback on the UI thread (the callback shows it). needDecrypt is for encrypted
 * media; no caller sets it, and images are read as served.
 */
public class WebImageScalableView extends ImageViewTouch {

    public WebImageScalableView(Context context) {
        super(context, null);
    }

    public WebImageScalableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns at once and the callback runs later, possibly after this view is gone. The url is
     * handed back so the receiver can tell which request a delivery answers.
     */
    public void setImageURL(final String url, boolean needDecrypt, final ImageDownloadCallback callback, Context context) {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread calls
        // this method.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any failure, from a malformed URL to an HTTP error status that makes
                    // getInputStream throw, is caught below and leaves bitmap null.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    try {
                        // decodeStream also returns null when the bytes are not an image, and that
                        // null reaches the callback the same way as a network failure.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local, because the posted Runnable can only capture final
                // variables.
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The checks run at delivery time, so a receiver that became invalid while
                        // the download ran gets nothing. With a null callback, the result goes
                        // nowhere.
                        if (callback != null && callback.isValid() && callback.confirmIsValid("imageDownloaded")) {
                            callback.imageDownloaded(result, url);
                        }
                    }
                });
            }
        }).start();
    }
}
