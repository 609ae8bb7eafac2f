/*
 * Drives the invite page WebView for InviteDoctorActivity. The loading indicator is shown when a
 * page starts and hidden when it finishes. Each link is either loaded in place or redirected to
 * the invited doctor list.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;

class InviteDoctorWebViewClient extends WebViewClient {
    final InviteDoctorActivity activity;

    InviteDoctorWebViewClient(InviteDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.showLoading(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing show_badge_completion_detail opens InviteDoctorListActivity instead
        // of loading. Every other URL loads in this same WebView. Both branches return true, so
        // the default handling never runs.
        Matcher matcher = Pattern.compile("show_badge_completion_detail").matcher(url);
        if (matcher.find()) {
            NV.o(activity, InviteDoctorListActivity.class, new Object[0]);
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
