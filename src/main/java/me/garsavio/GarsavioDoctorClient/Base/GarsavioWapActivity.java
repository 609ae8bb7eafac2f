/*
 * Shows a web page in a WebView with JavaScript enabled and uses the page's links to open native
 * screens. parseExtras builds mUrl and mTitle from intent extras, and may prefix a server path
 * with the host and statistics query. onContinueCreate loads that URL, or finishes when it is
 * empty. shouldLoadURL reads a jump target from each URL's query and either opens a matching
 * screen, hands the URL to an external viewer, or lets the page load. Back presses walk the web
 * history before leaving, and onDestroy tears the WebView down.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.RankDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.News.ConferenceActivity;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ScoreDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteIndexActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Wap view show activity.
 * 
 * <p>This activity support not only jump from application, but also link url
 * and show in wap WebView.</p>
 */
@ContentView(id = R.layout.activity_common_wap)
@SuppressLint("SetJavaScriptEnabled")
public class GarsavioWapActivity extends CYDoctorActivity {
	/**
	 * View types decide in parseExtras whether a "c2" path is expanded against the server host.
	 * Only VIEW_TYPE_OUTSIDE is checked in shouldLoadURL.
	 */
	public static final int VIEW_TYPE_CLINIC_MESSAGE = 0;
	public static final int VIEW_TYPE_MESSAGE = 1;
	public static final int VIEW_TYPE_MEDICAL_NEWS = 2;
	public static final int VIEW_TYPE_AD = 3;
	public static final int VIEW_TYPE_OUTSIDE = -1;

    /**
     * Defaults to outside, so without a "b1" extra a "c2" URL is used verbatim.
     */
    protected int mType = VIEW_TYPE_OUTSIDE;
    private String mTitle = "";
    @IntentArgs(key="arg_wap_rul")
    protected String mUrl = "";
    @ViewBinding(idStr="web_view")
    protected WebView mWebView;

    /**
     * Created on first use and reused for every later show or hide.
     */
    private ProgressDialogFragment mDialogFragment = null;

    final void showLoading(boolean show) {
        if (mDialogFragment == null) {
            mDialogFragment = new ProgressDialogFragment().setTitle(getString(R.string.loading_hint));
        }

        if (show) {
            // Skipping show when already added stops a second show of the same fragment under the
            // "loading" tag.
            if (!mDialogFragment.isAdded()) {
                mDialogFragment.show(getSupportFragmentManager(), "loading");
            }
        } else {
            mDialogFragment.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if(this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        } else {
            this.mWebView.stopLoading();
            super.onBackPressed();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(this.mTitle);
        if(!TextUtils.isEmpty(this.mUrl)) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WapWebViewClient(this));
            mWebView.loadUrl(this.mUrl);
        } else {
            // With no URL there is nothing to show, so the screen closes immediately.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null) {
            // Detaching the client first stops callbacks into this activity while the view is torn
            // down. The field is then nulled so the check above skips a second teardown.
            mWebView.setWebViewClient(null);
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // Extras used: "c3" for the title, "b1" for the view type and "c2" for the URL or path.
        // With no extras, mUrl keeps whatever it already held.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("c3")) {
                mTitle = bundle.getString("c3");
            }

            if (bundle.containsKey("b1")) {
                mType = bundle.getInt("b1");
            }
            
            if (bundle.containsKey("c2")) { 
                String url = bundle.getString("c2");
                if (mType != VIEW_TYPE_OUTSIDE && mType != VIEW_TYPE_AD) {
                    if(mType == VIEW_TYPE_AD)
                        mUrl = String.format("%s?%s", ServerConfig.getHost(), ServerConfig.getStatInfo(this));
                    else
                        mUrl = String.format("%s%s?%s", ServerConfig.getHost(), url, ServerConfig.getStatInfo(this));          
                } else {
                    mUrl = url;
                }
                
            } else if (TextUtils.isEmpty(this.mUrl) || !this.mUrl.startsWith("http")) {
                // Without "c2", an mUrl that is empty or not starting with "http" falls back to
                // the doctor stats page on the server host.
                mUrl = String.format("%s/clinic/doctor_stats/?%s", ServerConfig.getHost(), ServerConfig.getStatInfo(this));
            }
        }
    }

    protected boolean shouldLoadURL(String url) {
        // For outside pages, reaching a URL with this fixed finish suffix records on the current
        // user that the survey was taken.
        if(mType == VIEW_TYPE_OUTSIDE && url.endsWith("580f4bc2-1b25-44bf-be67-09bd16078102/finish")) {
            UserSession.getUser(this).setDidTakeSurvey(true);
        }

        Uri uri = Uri.parse(url);
        // The target comes from "jump_to", or from "t" when that is absent. Neither gives "",
        // which means the page simply loads.
        String jumpTo = uri.getQueryParameter("jump_to");
        if(TextUtils.isEmpty(jumpTo)) {
            jumpTo = uri.getQueryParameter("t");
        }

        if(TextUtils.isEmpty(jumpTo)) {
            jumpTo = "";
        }

        boolean shouldLoad = true;
        if(TextUtils.isEmpty(jumpTo)){
            shouldLoad = true;
        }else{
            // Invite, score and rank open their native screens, but shouldLoad stays true, so the
            // page also loads.
            if(jumpTo.equalsIgnoreCase("invite_view") || jumpTo.equalsIgnoreCase("invite")) {
                NV.o(this, InviteIndexActivity.class);
            } else if(jumpTo.equalsIgnoreCase("browser")) {
                Uri browserUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, browserUri);
                this.startActivity(intent);
                // "browser" hands the whole URL to an external ACTION_VIEW handler and stops the
                // WebView from loading it.
                shouldLoad = false;
            } else if(jumpTo.equalsIgnoreCase("score")) {
                NV.o(this, ScoreDetailActivity.class);
            } else if(jumpTo.equalsIgnoreCase("rank")) {
                NV.o(this, RankDetailActivity.class);
            } else if(jumpTo.equalsIgnoreCase("good_answer")) {
                // For good_answer and problem, the method returns true whether or not a problem_id
                // is present; the chat screen opens only when there is one.
                String problemId = uri.getQueryParameter("problem_id");
                if(TextUtils.isEmpty(problemId)) {
                    return true;
                } else {
                    NV.o(this,
                            MyProblemChatActivity.class, "b2", problemId);
                    return true;
                }
            } else if(jumpTo.equalsIgnoreCase("problem")) {
                String problemId = uri.getQueryParameter("problem_id");
                if(TextUtils.isEmpty(problemId)) {
                    return true;
                } else {
                    NV.o(this,
                            MyProblemChatActivity.class, "b2", problemId);
                    return true;
                }
            } else if(jumpTo.equalsIgnoreCase("meeting")) {
                String conferenceId = uri.getQueryParameter("conference_id");
                if(TextUtils.isEmpty(conferenceId)) {
                    shouldLoad = false;
                } else {
                    // A non-numeric conference_id makes Integer.parseInt throw
                    // NumberFormatException.
                    NV.o(this,
                            ConferenceActivity.class, "ca", Integer.parseInt(conferenceId));
                }
            } else {
                shouldLoad = url.startsWith("http://") || url.startsWith("https://");
            }
            
        }

        return shouldLoad;
    }

    protected void webPageLoaded(String url) {
        // Hides the loading dialog once a page finishes.
        this.showLoading(false);
    }
}
