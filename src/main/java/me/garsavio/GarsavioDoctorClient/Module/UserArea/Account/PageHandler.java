/*
 * Bound to the main looper so AuthPageLoader's worker thread can hand over its result; OPEN_PAGE
 * sets the web view client and loads the URL, any other what goes to SinaErrorListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the main thread: opens the Weibo authorize page in the web view, or reports that sign-in
 * failed.
 */
class PageHandler extends Handler {
    static final int OPEN_PAGE = 1;
    static final int FAILED = 2;

    private final ThirdPartyLoginActivity mActivity;

    PageHandler(ThirdPartyLoginActivity activity) {
        // The main looper, not the creating thread's, so webView is touched only on the UI thread.
        super(Looper.getMainLooper());
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == OPEN_PAGE) {
            // The client is set before loading so it sees the page from the start.
            mActivity.webView.setWebViewClient(mActivity.getSinaWebViewClient());
            mActivity.webView.loadUrl((String) msg.obj);
        } else {
            new SinaErrorListener(mActivity).onSinaError();
        }
    }
}
