/*
 * Both validity checks run on the UI thread just before delivery, never at the start of the
 * download.
 */
package me.garsavio.GarsavioDoctorClient.Utility.Image;

import android.graphics.Bitmap;

/**
 * Receiver of an image download. A download delivers only while isValid() holds and the receiver
 * confirms the callback method by name; a failed download delivers a null bitmap.
 */
public interface ImageDownloadCallback {
    /**
     * url is the same string that was passed to setImageURL.
     */
    void imageDownloaded(Bitmap bitmap, String url);

    boolean isValid();

    boolean confirmIsValid(String method);
}
