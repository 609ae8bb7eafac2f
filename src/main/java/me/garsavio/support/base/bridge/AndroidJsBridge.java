/*
 * Methods marked @JavascriptInterface are called from page JavaScript on a thread owned by the
 * WebView, not the UI thread. Each method therefore posts its work through runOnUiThread before
 * touching the activity or the web view.
 */
package me.garsavio.support.base.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import me.garsavio.support.launcher.UrlLauncher;

/**
 * Object the app's own web pages reach as window.GarsavioNativeBridge (CommonWebViewFragment adds
 * it for the app's hosts only).
 */
public class AndroidJsBridge {

    private final Activity mActivity;
    private final WebView mWebView;

    public AndroidJsBridge(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /** Closes the page's screen. */
    @JavascriptInterface
    public void close() {
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            });
    }

    /** Opens a link: native screen for /webapp/ links, else in this web view. */
    @JavascriptInterface
    public void openUrl(final String url) {
        // A missing activity or a null URL makes the call a no-op.
        if (mActivity == null || url == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Links containing UrlLauncher.PATH_START_ID go to UrlLauncher. Anything else
                // loads in this same web view, which is not null-checked.
                if (url.contains(UrlLauncher.PATH_START_ID))
                    UrlLauncher.startActivity(mActivity, url);
                else
                    mWebView.loadUrl(url);
            }
        });
    }
}
