/*
 * When a page finishes loading, uses the web view's own title as the activity title, but only if
 * the activity has no title yet and the page title is non-empty; a null view is skipped.
 */
package me.garsavio.support.base;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {

    final CommonWebViewActivity40 activity;

    ActivityWebViewClient(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (TextUtils.isEmpty(activity.mTitle) && view != null && !TextUtils.isEmpty(view.getTitle())) {
            activity.setTitle(view.getTitle());
        }
    }
}
