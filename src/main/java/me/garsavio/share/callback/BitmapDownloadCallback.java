/*
 * An interface with one method; imageUrl lets a single callback tell several downloads apart.
 */
package me.garsavio.share.callback;

import android.graphics.Bitmap;

/**
 * Called on the main thread when a share image has been fetched; bitmap is null when it could not
 * be loaded.
 */
public interface BitmapDownloadCallback {
    void onBitmapDownloadComplete(Bitmap bitmap, String imageUrl);
}
