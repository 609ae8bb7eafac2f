/*
 * When the web view reports a download, the URL is opened with an ACTION_VIEW intent so another
 * app handles it; the other arguments are ignored, and if no app can take it the exception is only
 * printed and nothing is downloaded.
 */
package me.garsavio.support.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of a web page to the system (browser / download manager).
 */
class WebViewDownloadListener implements DownloadListener {

    private final Activity mActivity;

    WebViewDownloadListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
