/*
 * Chrome client for the activity's web view: JavaScript alerts go to the activity's own handler,
 * the page title fills in the activity title, and load progress drives the fragment's progress
 * bar.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

class ActivityWebChromeClient extends HTML5WebView2.HTML5WebChromeClient {

    final CommonWebViewActivity40 activity;

    ActivityWebChromeClient(CommonWebViewActivity40 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return activity.onJsAlert(view, url, message, result);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title already set on the activity wins, and an empty page title is ignored so it
        // cannot blank the title.
        if (TextUtils.isEmpty(activity.mTitle) && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar shows for any value below 100 and hides at 100; for example, 42 shows the bar
        // filled to 42.
        activity.mWebViewFragment.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        activity.mWebViewFragment.getProgressBar().setProgress(newProgress);
    }
}
