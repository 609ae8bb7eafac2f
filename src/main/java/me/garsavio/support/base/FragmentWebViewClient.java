/*
 * Web view client for the fragment that shows its loading indicator when a page starts and hides
 * it on finish or error. Finish and error events are forwarded to an optional outer client. The
 * fragment's autoInjectNativeJs is called both on page finish and on each navigation.
 */
package me.garsavio.support.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {

    final CommonWebViewFragment fragment;

    FragmentWebViewClient(CommonWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Network images are re-enabled once the page has finished, so any earlier block is lifted
        // before the outer client sees the event.
        fragment.mWebView.getSettings().setBlockNetworkImage(false);
        fragment.showLoading(false);
        if (fragment.mOutViewClient != null) {
            fragment.mOutViewClient.onPageFinished(view, url);
        }
        // Injection runs after the outer client's callback and uses the fragment's current web
        // view rather than the view argument.
        fragment.autoInjectNativeJs(fragment.getWebView(), url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.showLoading(false);
        if (fragment.mOutViewClient != null)
            fragment.mOutViewClient.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Injection comes before routing, so it runs even when the URL is taken over. A set URL
        // handler then decides alone, and the outer client is consulted only when no handler
        // exists.
        fragment.autoInjectNativeJs(view, url);
        if (null != fragment.mURLHandler)
            return fragment.mURLHandler.handleURL(url);
        if (null != fragment.mOutViewClient)
            return fragment.mOutViewClient.shouldOverrideUrlLoading(view, url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
