/*
 * Dismisses the "loading" dialog once the photo download succeeds. ImageDownloadCallback.onSuccess
 * posts it to a main-looper Handler so it runs on the UI thread.
 */
package me.garsavio.support.utils.imageViewTouch;

class SuccessDismissRunnable implements Runnable {
    final ImageDownloadCallback callback;

    SuccessDismissRunnable(ImageDownloadCallback imageDownloadCallback) {
        this.callback = imageDownloadCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissDialog("loading");
    }
}
