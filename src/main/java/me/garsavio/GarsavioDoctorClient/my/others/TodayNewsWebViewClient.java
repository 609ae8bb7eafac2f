/*
 * Web view client for the today-news screen that routes link taps through the activity's handleURL
 * and keeps the activity's share URL, description, title and right nav button in step with the
 * page being shown.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClient.R;

class TodayNewsWebViewClient extends WebViewClient {
    final TodayNewsEntryActivity activity;

    TodayNewsWebViewClient(TodayNewsEntryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http(s) pages load in the web view; any other unhandled URL is consumed
        boolean override = false;
        // When handleURL returns true, the URL is consumed and mShareURL stays as it was;
        // otherwise the URL becomes mShareURL in both branches, and startsWith("http") also
        // matches https.
        boolean result = this.activity.handleURL(url);
        if(!result) {
            if(url.startsWith("http")) {
                this.activity.setTitle(R.string.today_news_detail_title);
                this.activity.rightNavTv.setVisibility(View.VISIBLE);
            } else {
                override = true;
            }

            this.activity.mShareURL = url;
            result = override;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A finished URL that contains "list" restores the news-list title and hides the right
        // button, undoing the detail state that was set when a link was followed.
        if(url.contains("list")) {
            this.activity.setTitle(R.string.other_today_news);
            this.activity.rightNavTv.setVisibility(View.GONE);
        }

        // The share data is taken from the view's current URL and title, so it replaces the URL
        // that was recorded when the link was tapped.
        this.activity.mShareURL = view.getUrl();
        this.activity.mDescription = view.getTitle();
        super.onPageFinished(view, url);
    }
}
