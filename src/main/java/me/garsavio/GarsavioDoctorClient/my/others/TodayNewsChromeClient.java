/*
 * Chrome client for the today-news screen that copies each received page title into the activity's
 * mDescription, after the HTML5WebChromeClient base has handled it, and drives the web view's
 * progress bar.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.webkit.WebView;

import me.garsavio.support.base.HTML5WebView2;

class TodayNewsChromeClient extends HTML5WebView2.HTML5WebChromeClient {
    final TodayNewsEntryActivity activity;

    TodayNewsChromeClient(TodayNewsEntryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.activity.mDescription = title;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        byte visibility;
        // Below 100 the bar is shown (0 is View.VISIBLE) and at 100 it is hidden (8 is View.GONE);
        // for example, progress 60 leaves the bar visible at 60.
        if(progress < 100) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.activity.mWebView.getProgressBar().setVisibility(visibility);
        this.activity.mWebView.getProgressBar().setProgress(progress);
    }
}
