/*
 * Dismisses the photo activity's dialog tagged "loading". ImageDownloadCallback.onError posts it
 * to a main-looper Handler, so the dismissal runs on the UI thread.
 */
package me.garsavio.support.utils.imageViewTouch;

class ErrorDismissRunnable implements Runnable {
    final ImageDownloadCallback callback;

    ErrorDismissRunnable(ImageDownloadCallback imageDownloadCallback) {
        this.callback = imageDownloadCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissDialog("loading");
    }
}
