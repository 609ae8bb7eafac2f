/*
 * Shows a page in a CommonWebViewFragment, configured from intent extras that can first be
 * rewritten from a deep-link data URI. onCreate fixes up the URL, wires the action bar, installs
 * its own web clients and download listener, and starts the load. The fragment then reports URLs
 * back through handleURL, which sends them to the dialer, the video player, in-page actions or
 * another activity.
 */
package me.garsavio.support.base;

import me.garsavio.support.R;

@me.garsavio.g7anno.annotation.ContentView(idStr = "activity_common_web_view_40")
public class CommonWebViewActivity40 extends me.garsavio.support.base.CYBaseCompatActivity implements me.garsavio.support.base.CommonWebViewFragment.URLHandler {
    @me.garsavio.g7anno.annotation.ViewBinding(idStr = "fragment_webview")
    me.garsavio.support.base.CommonWebViewFragment mWebViewFragment;
    /**
     * Keeps the URL exactly as received, before preprocessUrl rewrites mUrl.
     */
    public String mSourceUrl = "";

    @me.garsavio.g7anno.annotation.IntentArgs(key = "key_from_push")
    protected boolean mFromPush;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "url")
    protected String mUrl = "";

    @me.garsavio.g7anno.annotation.IntentArgs(key = "c3")
    protected String mTitle = "";

    @me.garsavio.g7anno.annotation.IntentArgs(key = "c5")
    protected int mRightImageResId = -1;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "c5_url")
    protected String mRightImageUrl;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "c5_url_title")
    protected String mRightImagePageTitle;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "h5_share")
    protected boolean mNeedShare = false;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "h5_description")
    protected String mH5Description;

    public me.garsavio.support.base.CommonWebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Runs before super.onCreate so that the query values it writes are already in the extras
        // when the annotated fields are filled from them.
        parseIntentArgs();

        super.onCreate(savedInstanceState);
        mSourceUrl = mUrl;
        setTitle(!android.text.TextUtils.isEmpty(mTitle) ? mTitle : "");
        // The image and its click listener are set independently, so a right image can appear with
        // no click action.
        if (-1 != mRightImageResId) {
            getCYClinicActionBar().getRightImage().setImageDrawable(getResources().getDrawable(mRightImageResId));
        }

        if (!android.text.TextUtils.isEmpty(mRightImageUrl)) {
            getCYClinicActionBar().getRightImage().setOnClickListener(new me.garsavio.support.base.WebViewRightImageClickListener(this));
        }

        // Runs after mSourceUrl is saved, so the rewritten form with host, device info and https
        // only lives in mUrl.
        mUrl = preprocessUrl(mUrl);
        mWebViewFragment.setURLHandler(this);
        // Only a warning; the load below still starts without a network.
        if (!me.garsavio.support.network.NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_not_available);
        }
        // buildWapUrl is a hook that returns mUrl by default, so a subclass can change what is
        // loaded without touching preprocessUrl.
        mWebViewFragment.loadUrl(this.buildWapUrl());
        // Set directly on the WebView, this replaces the FragmentWebChromeClient that the fragment
        // installed in onCreateView. The web view client, by contrast, is only handed to the
        // fragment to store.
        mWebViewFragment.getWebView().setWebChromeClient(new me.garsavio.support.base.ActivityWebChromeClient(this, this));
        mWebViewFragment.setWebViewClient(new me.garsavio.support.base.ActivityWebViewClient(this));
        mWebViewFragment.getWebView().setDownloadListener(
                new me.garsavio.support.base.WebViewDownloadListener(this));

        initShare();
    }

    /**
     * For a data URI, the share, title, url and description query values overwrite the extras
     * h5_share, c3, url and h5_description. A missing string parameter is written as null.
     * Bundle.getString with a default then returns the field's initial value again. Any exception
     * is printed and the intent is left as far as it got.
     */
    private void parseIntentArgs() {
        try {
            android.content.Intent intent = getIntent();
            android.net.Uri uri = intent.getData();
            if (uri != null) {
                boolean share = uri.getBooleanQueryParameter("share", false);
                String title = uri.getQueryParameter("title");
                String url = uri.getQueryParameter("url");
                String description = uri.getQueryParameter("description");
                intent.putExtra("h5_share", share);
                intent.putExtra("c3", title);
                intent.putExtra("url", url);
                intent.putExtra("h5_description", description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only when h5_share was true, the right-hand text of the action bar becomes a share button.
     */
    private void initShare() {
        if (mNeedShare) {
            final me.garsavio.support.utils.ShareHelper shareHelper = new me.garsavio.support.utils.ShareHelper(this);

            android.widget.TextView btn = getCYClinicActionBar().getRightText();
            btn.setText(getString(R.string.share));
            btn.setOnClickListener(new me.garsavio.support.base.QQZoneShareClickListener(this, shareHelper));
        }
    }

    protected String buildWapUrl() {
        return mUrl;
    }

    /**
     * Trims the URL, prefixes ServerConfig.getHost() when it has no http or https scheme, then
     * appends device info. An empty URL skips that step; new URL then throws, the stack trace is
     * printed and the empty string is returned.
     */
    protected String preprocessUrl(String url) {
        String urlTmp = url;
        if (!android.text.TextUtils.isEmpty(urlTmp)) {
            urlTmp = urlTmp.trim();
            if (!urlTmp.startsWith("http://") && !urlTmp.startsWith("https://")) {
                urlTmp = me.garsavio.support.network.ServerConfig.getHost() + mUrl;
            }
            urlTmp = appendDeviceInfoToUrl(urlTmp);
            me.garsavio.G7Annotation.Utils.LogUtils.debug("webview url: " + urlTmp);
        }

        try {
            java.net.URL urlObj = new java.net.URL(urlTmp);
            String host = urlObj.getHost();
            if ((host.contains(".garsavio.") || host.contains(".chunyuyisheng."))
                    && urlObj.getProtocol().equals("http")) {
                urlTmp = urlTmp.replaceFirst("^http", "https");
            }
        } catch (java.net.MalformedURLException e) {
            e.printStackTrace();
        }

        return urlTmp;
    }

    /**
     * Returns false by default; a subclass can override it.
     */
    protected boolean onJsAlert(android.webkit.WebView view, String url,
                                String message, android.webkit.JsResult result) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Applies only when the page was opened from a push and the main screen is not in the
        // stack. It passes the home target with "b4" and 0 to NV.o when the user is logged in, and
        // the login target otherwise. Normal back handling follows in both cases.
        if (!me.garsavio.foundation.utils.PageState.isIsMainInStack() && mFromPush) {
            if (me.garsavio.support.account.UserSession.getUser(getApplicationContext()).isLoggedIn()) {
                me.garsavio.G7Annotation.Navigator.NV.o(this, "me.garsavio.GarsavioApp.Home", "b4", 0);
            } else {
                me.garsavio.G7Annotation.Navigator.NV.o(this, "me.garsavio.force.login");
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy; it must not be used after this.
        mWebViewFragment.getWebView().destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWebViewFragment.getWebView().stopLoading();
    }

    /**
     * Tests whether the listed domain text appears anywhere in the URL, including its query. A URL
     * that already has "?" gets "&" plus the stat info, so "…?id=3" becomes "…?id=3&" followed by
     * the stats. A URL without one gets "?" instead.
     */
    protected String appendDeviceInfoToUrl(String url) {
        if (url.contains("garsavio.me") || url.contains("chunyuyisheng.com")) {
            if (url.contains("?")) {
                return url + "&" + me.garsavio.support.network.ServerConfig.getStatInfo(getApplicationContext());
            } else {
                return url + "?" + me.garsavio.support.network.ServerConfig.getStatInfo(getApplicationContext());
            }
        } else {
            return url;
        }
    }

    /**
     * Shows a "downloading" dialog, then downloads the image to the local media file named from
     * the URL. ImageDownloadCallback handles completion.
     */
    protected void viewImage(String url) {
        showDialog("正在下载图片", "downloading");

        java.io.File file = me.garsavio.support.utils.AppFileUtils.getImageFile(me.garsavio.support.network.ServerConfig.getLocalMediaFileName(url));
        me.garsavio.support.base.ImageDownloadCallback callback = new me.garsavio.support.base.ImageDownloadCallback(this, file, url);
        me.garsavio.support.network.request.FileDownloadRequest fileDownloadRequest = new me.garsavio.support.network.request.FileDownloadRequest(url, file.getPath(), 0, callback);

        getScheduler().sendOperation(fileDownloadRequest);
    }

    /**
     * Returns false only when no Intent can be built from the URL or starting it throws; every
     * other branch counts as handled. The checks run in order. The DOMContentLoaded marker hides
     * the loading view, "tel:" opens the dialer without calling, and a URL ending in ".mp4" opens
     * as video.
     */
    @Override
    public boolean handleURL(String url) {
        boolean result = true;
        java.util.regex.Pattern domReady = java.util.regex.Pattern.compile("garsavio://DOMContentLoaded");
        if (domReady.matcher(url).find()) {
            mWebViewFragment.showLoading(false);
        } else if (url.startsWith("tel:")) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri
                    .parse(url));
            startActivity(intent);
        } else if (url.endsWith(".mp4")) {
            me.garsavio.support.utils.ApkInstaller.openVideo(this, url);
        } else {
            // The patterns use find, so they match anywhere in the URL, query included. For
            // example, "/media/image" inside a query parameter still routes to viewImage.
            java.util.regex.Pattern shareNews = java.util.regex.Pattern.compile("/api/news/share");
            java.util.regex.Pattern viewMedia = java.util.regex.Pattern.compile("/media/image");
            java.util.regex.Pattern closeWebview = java.util.regex.Pattern.compile("/webapp/close/webview");
            java.util.regex.Pattern pdPattern = java.util.regex.Pattern.compile("/webapp/problem_detail/");

            if (shareNews.matcher(url).find()) {
                // Asks the page for its share content by running a JavaScript alert of
                // getShareContent().
                mWebViewFragment.getWebView().loadUrl("javascript:alert(getShareContent())");
            } else if (viewMedia.matcher(url).find()) {
                viewImage(url);
            } else if (closeWebview.matcher(url).find()) {
                onBackPressed();
            } else {
                if (pdPattern.matcher(url).find()) {
                }
                // Any other URL is turned into an Intent by UrlLauncher.urlToIntent with the
                // application context.
                android.content.Intent intent = getIntentFromUrl(url);
                if (intent != null) {
                    try {
                        startActivity(intent);
                        result = true;
                    } catch (Exception e) {
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    private android.content.Intent getIntentFromUrl(String url) {
        android.content.Context context = getApplicationContext();
        return me.garsavio.support.launcher.UrlLauncher.urlToIntent(context, url);
    }

}
