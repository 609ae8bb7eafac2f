/*
 * Shows a news page in a web view fragment and lets the user share it. onCreate falls back to a
 * news list path on the server host when no url extra arrived, sets up a hidden share button in
 * the action bar, and loads the page only when the network is up. Back presses walk back through
 * the web history before closing. handleURL turns a link into an Intent through UrlLauncher and
 * reports whether an activity was started, and the share callbacks report their outcome through
 * toasts.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewFragment;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.launcher.UrlLauncher;
import me.garsavio.support.utils.ShareHelper;

@ContentView(id = R.layout.activity_today_news)
public class TodayNewsEntryActivity extends CYBaseCompatActivity implements me.garsavio.share.callback.ShareCallback {
    private final String SHARE_ICON_URL = "http://images.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png";

    @IntentArgs(key = "url")
    protected String mUrl = "";
    @ViewBinding(id = R.id.fragment_today_news_webview)
    protected CommonWebViewFragment mWebView;
    private ShareHelper mSocialShareManager;

    protected TextView rightNavTv = null;

    /**
     * Both share images start as the same fixed icon; onShare passes mImage as the main image and
     * mMiniImage for the thumbnail and the QQ zone detail.
     */
    private String mImage = SHARE_ICON_URL;
    private String mMiniImage = SHARE_ICON_URL;

    /**
     * Package-private and null unless assigned from outside this class; onShare sends whatever
     * values they hold at that moment.
     */
    String mDescription = null;
    String mShareURL = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.other_today_news);
        // Created before the share button gets its listener, because onShare uses it without a
        // null check.
        mSocialShareManager = new ShareHelper(this);

        // A null or empty url extra selects the clinic news list path on the current server host.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = ServerConfig.getHost() + "/api/news/list/clinic_web/";
        }

        rightNavTv = getCYClinicActionBar().getRightText();
        rightNavTv.setText(getString(R.string.share));
        // The share button starts hidden, and nothing in this class makes it visible.
        rightNavTv.setVisibility(View.GONE);
        rightNavTv.setOnClickListener(new TodayNewsShareClickListener(this));

        // initView has to run after the URL fallback, because it finishes the activity when mUrl
        // is still empty.
        initView();
    }

    final void onShare() {
        mSocialShareManager.setQQZoneShareDetail(mDescription, mShareURL, mMiniImage);
        // The description fills several of the text arguments, and the first and last arguments
        // are passed as null.
        mSocialShareManager.share(null, mDescription, mImage, mDescription,
                mDescription, mMiniImage, mShareURL, null);
    }

    private void initView() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.setWebViewClient(new TodayNewsWebViewClient(this));
            mWebView.getWebView().setWebChromeClient(new TodayNewsChromeClient(this, this.getApplicationContext()));
            // With no network, the page is not loaded and only a toast is shown; this class makes
            // no later attempt to load it.
            if (!NetworkUtils.getNetworkState(this)) {
                showToast(R.string.network_unavailable_error);
            } else {
                mWebView.loadUrl(mUrl);
            }
        } else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the web view's own history, so the activity closes only from
        // the first page the web view holds.
        if (mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    public boolean handleURL(String url) {
        boolean result = false;
        // The lookup uses the application context; a null Intent leaves result false and nothing
        // is started.
        Intent intent = UrlLauncher.urlToIntent(this.getApplicationContext(), url);
        if (intent != null) {
            // Any exception from startActivity, such as ActivityNotFoundException, is swallowed,
            // and the method reports false.
            try {
                startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public void onShareReturn() {
        showToast("分享成功");
    }

    @Override
    public void onShareFailed(String info) {
        // A null or empty failure text falls back to a fixed failure message; otherwise the given
        // text is shown as is.
        if (TextUtils.isEmpty(info)) {
            showToast("分享失败");
        } else {
            showToast(info);
        }
    }
}
