package me.garsavio.support.base;

import me.garsavio.share.ShareManager;

/**
 * Turns share outcomes into a single boolean for the activity.
 */
class ShareCallbackAdapter implements ShareManager.ShareCallback {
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
        // The failure message is dropped; only false reaches the activity.
        activity.onShareResult(false);
    }
}
