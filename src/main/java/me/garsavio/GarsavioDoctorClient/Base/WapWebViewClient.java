/*
 * Connects a WebView's page events to GarsavioWapActivity. The activity decides which URLs may
 * load, is told to show loading when a page starts, and gets the URL when it finishes.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the wap WebView when the activity accepts the URL; shows loading while a
 * page loads and reports the loaded URL to the activity.
 */
class WapWebViewClient extends WebViewClient {
    final GarsavioWapActivity activity;

    WapWebViewClient(GarsavioWapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself, which happens only for http or
        // https URLs the activity accepts. A rejected URL, or one such as "tel:123", returns true
        // and is not loaded.
        return !this.activity.shouldLoadURL(url) || !url.startsWith("http");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.webPageLoaded(url);
    }
}
