/*
 * Adapts ShareHelper's ShareCallback to the older ShareListener interface. A successful share
 * return becomes onWeiboShareOK, and a failure passes its message on to onWeiboShareFailed.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import me.garsavio.share.callback.ShareCallback;
import me.garsavio.support.utils.ShareHelper;

/**
 * The old screens' share helper: ShareHelper with the old Weibo result listener.
 */
public class SocialShareManager extends ShareHelper {

    public interface ShareListener {
        void onWeiboShareDidStart();

        void onWeiboShareFailed(String errMsg);

        void onWeiboShareOK();
    }

    public SocialShareManager(FragmentActivity activity) {
        super(activity);
    }

    public void setSinaWeiboShareCallback(final ShareListener listener) {
        // A null listener passes null to setShareCallback instead of a wrapper that would
        // dereference the null listener.
        setShareCallback(listener == null ? null : new ShareCallback() {
            @Override
            public void onShareReturn() {
                // The listener is captured as final, so every later result goes to the listener
                // given in this call.
                listener.onWeiboShareOK();
            }

            @Override
            public void onShareFailed(String message) {
                listener.onWeiboShareFailed(message);
            }
        });
    }

    /**
     * The share dialog reports its results itself; nothing comes back through activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
