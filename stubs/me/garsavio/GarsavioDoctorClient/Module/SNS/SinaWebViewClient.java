// Stand-in for the Weibo web-login client: Weibo's OAuth sign-in service cannot be had, so this
// client knows no authorize page (getAuthorizeUrl() is null) and any page it is asked to follow
// reports failure to its error listener.
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.ThirdPartyLoginActivity;

public class SinaWebViewClient extends WebViewClient {

    public interface ErrorListener {
        void onSinaError();
    }

    private final ThirdPartyLoginActivity.OpenPageListener mOpenPageListener;
    private final ErrorListener mErrorListener;

    public SinaWebViewClient(ThirdPartyLoginActivity.OpenPageListener openPageListener, ErrorListener errorListener) {
        mOpenPageListener = openPageListener;
        mErrorListener = errorListener;
    }

    public String getAuthorizeUrl() {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        mErrorListener.onSinaError();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mOpenPageListener.onOpenThirdPartyPageFinished();
    }
}
