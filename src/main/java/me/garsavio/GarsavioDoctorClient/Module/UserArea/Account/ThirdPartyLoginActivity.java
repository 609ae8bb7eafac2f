/*
 * Shows a third-party sign-in page in a WebView with JavaScript and zoom turned on. On create it
 * sets two system properties, shows a connecting dialog, and starts AuthPageLoader on a new thread
 * so the page is prepared off the UI thread. The constructor builds a PageHandler and an
 * OpenPageListenerImpl. getSinaWebViewClient() combines that listener with a new error listener,
 * so page-finished and error events come back to this activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClient.Module.SNS.SinaWebViewClient;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.Common.Utility.DialogFactory;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(id=R.layout.common_web_view)
public class ThirdPartyLoginActivity extends CYDoctorActivity {
    private static final int LOGIN_REQUEST = 332;
    private static final int REDIRECTING_DIALOG = 1;

    @ViewBinding(idStr = "web_view")
    WebView webView;

    Handler handler;

    private OpenPageListener openPageListener;

    /**
     * Called by the web view client when the third-party page finishes loading.
     */
    public interface OpenPageListener {
        public void onOpenThirdPartyPageFinished();
    }

    /**
     * Both helpers are made when the object is constructed, before onContinueCreate runs, so the
     * loader thread and the web client can use them.
     */
    public ThirdPartyLoginActivity() {
        super();
        this.handler = new PageHandler(this);
        this.openPageListener = new OpenPageListenerImpl(this);
    }

    /**
     * Each call builds a new client and error listener, but all of them share the single page
     * listener.
     */
    final SinaWebViewClient getSinaWebViewClient() {
        SinaErrorListener listener = new SinaErrorListener(this);
        return new SinaWebViewClient(openPageListener, listener);
    }

    private void showAuthPage() {
        this.showDialog(R.string.connecting_weibo, "loading");
        // The loader runs on a plain thread, so any view work it triggers has to go back through
        // the handler or the UI thread.
        new Thread(new AuthPageLoader(this)).start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);

        System.setProperty("weibo4j.oauth.consumerKey", "YOUR_WEIBO_CONSUMER_KEY");
        System.setProperty("weibo4j.oauth.consumerSecret", "YOUR_WEIBO_CONSUMER_SECRET");

        this.showAuthPage();
        getNavigationBar().setTitle(this.getString(R.string.sina_login));
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only REDIRECTING_DIALOG is built here, as a progress dialog. Every other id is handled by
     * the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case REDIRECTING_DIALOG:
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.redirecting_back), null);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
