/*
 * Shows the personal-service help page from the server host in a web view fragment, with a finish
 * button that closes the screen.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewFragment;
import me.garsavio.support.network.ServerConfig;

@ContentView(id = R.layout.activity_tactics_garsavio)
public class TacticsEntryActivity extends CYBaseCompatActivity
{
    @ViewBinding(idStr = "fragment_webview")
    CommonWebViewFragment mWebViewFragment;

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setTitle(R.string.oh_step3_title);
        // The URL is the configured host plus a fixed help path; the custom client is installed
        // right after loading starts.
        this.mWebViewFragment.loadUrl(ServerConfig.getHost() + "/api/v5/clinic/personal_service/help");
        this.mWebViewFragment.setWebViewClient(new TacticsWebViewClient());
    }

    @ClickResponder(idStr = "oh_step3_button_finish")
    public void gotoNextActivity(View paramView)
    {
        // Closes the screen without passing any result back.
        finish();
    }

    /**
     * Keeps every link the page follows inside the same WebView. It loads the URL itself and
     * returns true, so the WebView does not handle that navigation on its own.
     */
    private class TacticsWebViewClient extends WebViewClient
    {
        private TacticsWebViewClient()
        {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
        {
            paramWebView.loadUrl(paramString);
            return true;
        }
    }
}
