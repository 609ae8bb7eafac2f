/*
 * Decides, per navigation, whether the WebView loads a URL itself; returning true means the
 * navigation is handled here.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) pages of the video comment area inside the comment web view; other schemes are
 * consumed and not loaded.
 */
class CommentWebViewClient extends WebViewClient {
    final VideoStudyDetailActivity activity;

    CommentWebViewClient(VideoStudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL starting with http, which covers https, returns false and loads in place. A null
        // URL or any other scheme returns true and opens nothing, so tel:123 is dropped.
        return url == null || !url.startsWith("http");
    }
}
