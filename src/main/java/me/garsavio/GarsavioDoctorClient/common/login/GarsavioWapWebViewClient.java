/*
 * Ties a WebView's navigation to GarsavioWapActivity. The activity can veto URLs, page starts turn
 * on its loading indicator, and page finishes are reported to it.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GarsavioWapWebViewClient extends WebViewClient {
    final GarsavioWapActivity activity;

    GarsavioWapWebViewClient(GarsavioWapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // only http(s) URLs accepted by the activity are loaded in the WebView
        if (!this.activity.shouldLoadURL(url) || !url.startsWith("http")) {
            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The indicator is switched on at every page start, but this class never switches it off.
        // The only follow-up the activity gets is the webPageLoaded call.
        this.activity.showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.webPageLoaded(url);
    }
}
