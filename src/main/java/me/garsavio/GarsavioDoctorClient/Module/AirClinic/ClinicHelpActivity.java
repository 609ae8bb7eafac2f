/*
 * Shows a help page loaded from the server host in a WebView, with a finish button that simply
 * closes the screen. On create it sets the title, starts loading the page and installs a client
 * that keeps link clicks inside the same WebView. It also hides the progress bar when the "state"
 * intent argument is "read".
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_clinic_help)
public class ClinicHelpActivity extends CYDoctorActivity {

    /**
     * Built once when the class is initialised, so the host read here is the one in effect at that
     * moment.
     */
    private static final String mURL = ServerConfig.getHost() + "/api/v5/clinic/personal_service/help";

    @ViewBinding(idStr = "oh_step3_webview")
    WebView mWebView;
    @ViewBinding(idStr = "oh_step3_process_bar")
    private LinearLayout mProcessBar;

    /**
     * Defaults to an empty string, so a missing argument leaves the progress bar visible.
     */
    @IntentArgs(key = "state")
    private String mState = "";

    @ClickResponder(idStr = "oh_step3_button_finish")
    public void gotoNextActivity(View v) {
        finish();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.oh_step3_title));

        mWebView.loadUrl(mURL);
        mWebView.setWebViewClient(new HelpWebViewClient());

        // Only the exact value "read" hides the bar; any other value, or none, keeps it shown.
        if (!TextUtils.isEmpty(mState) && mState.equals("read")) {
            mProcessBar.setVisibility(View.GONE);
        }
    }

    /**
     * 网页加载完毕调用
     */
    protected void webPageLoaded(String url) {
        dismissDialog("loading");
    }

    private final class HelpWebViewClient extends WebViewClient {
        private HelpWebViewClient() {
        }

        /**
         * Loading the URL in the given view and returning true keeps every followed link in this
         * WebView instead of handing it to another app.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
