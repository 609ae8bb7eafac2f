/*
 * Adapts share results for the share activity: a return from sharing reports true and any failure
 * reports false, with the failure message dropped.
 */
package me.garsavio.support.base;

import me.garsavio.share.callback.ShareCallback;

class ShareCallbackAdapter implements ShareCallback {
    final CYShareActivity activity;

    ShareCallbackAdapter(CYShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareReturn() {
        activity.onShareResult(true);
    }

    @Override
    public void onShareFailed(String message) {
        activity.onShareResult(false);
    }
}
