/*
 * Shows a web page, whose URL comes from the ARG_WEB_URL extra, in an embedded
 * CommonWebViewFragment, with a button that opens ExaminationCardActivity. Links that the page
 * navigates to are loaded inside the same fragment.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewFragment;

@ContentView(id = R.layout.activity_invite_patient_message)
public class InvitePatientMessageEntryActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "ARG_WEB_URL")
    protected String mUrl = "";

    @ViewBinding(idStr = "fragment_webview")
    protected CommonWebViewFragment mWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(R.string.invite_patient_card_title);

        // mWebViewFragment and mUrl are not assigned in this class, so both must be filled before
        // onCreate reaches this line.
        mWebViewFragment.loadUrl(mUrl);
        mWebViewFragment.setWebViewClient(new UrlLoadingWebViewClient());
    }

    @ClickResponder(idStr = "goto_card")
    public void gotoCardActivity(View v) {
        NV.o(this, ExaminationCardActivity.class);
    }

    private class UrlLoadingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
