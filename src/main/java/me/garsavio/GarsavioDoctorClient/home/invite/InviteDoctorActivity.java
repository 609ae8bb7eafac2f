/*
 * Shows the doctor-invitation page in a WebView and, when the invite button is pressed, opens a
 * share dialog for the invitation message. mInviteMsg caches that message; while it is null, each
 * press asks the server for it with a blocking InviteMessageRequest. showLoading and
 * showInviteDialog are package-private so other classes in this package can call them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.ServerConfig;

@ContentView(id = R.layout.activity_invite_doctor)
public class InviteDoctorActivity extends CYBaseCompatActivity {
    protected String INVITE_PAGE_URL = "/n_sub_site/h5app/garsavio/doc_badge?badge_id=5";
    @ViewBinding(id = R.id.invite_medal_new_web_view)
    protected WebView mWebView;
    /**
     * Not assigned in this class; while it stays null, every button press sends a new request.
     */
    InviteMessageInfo mInviteMsg;
    private ProgressDialogFragment mDialogFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请医生");
        loadDataAndRenderView();
    }

    private void loadDataAndRenderView() {
        // With no network, only a toast is shown; the page load below still runs.
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(R.string.network_unavailable_error);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new InviteDoctorWebViewClient(this));
        // Yields host + INVITE_PAGE_URL + '&' + stat info. Because the path already has a query
        // string, the '&' lets the stat parameters extend it.
        mWebView.loadUrl(String.format("%s%s&%s", ServerConfig.getHost(), INVITE_PAGE_URL, ServerConfig.getStatInfo(this)));
    }


    /**
     * Creates the progress dialog once and reuses it. The isAdded check keeps a second show from
     * adding it twice, and dismissAllowingStateLoss lets it be hidden even after the activity has
     * saved its state.
     */
    final void showLoading(boolean isLoading) {
        if (mDialogFragment == null) {
            mDialogFragment = new ProgressDialogFragment().setTitle(getString(R.string.loading_hint));
        }

        if (isLoading) {
            if (!mDialogFragment.isAdded()) {
                mDialogFragment.show(getSupportFragmentManager(), "loading");
            }

        } else {
            mDialogFragment.dismissAllowingStateLoss();
        }
    }

    @ClickResponder(id = R.id.invite_medal_new_btn_invite)
    protected void onInviteBtnClicked(View v) {
        EventTracker.getInstance(this).addEvent("Doctor_我要邀请");

        // A cached message skips the network. Otherwise, when online, the request goes through the
        // scheduler as a blocking operation showing the submitting text; when offline, only a
        // toast appears.
        if (mInviteMsg != null) {
            showInviteDialog(mInviteMsg);

        } else {
            InviteDoctorCallback doctorCallback = new InviteDoctorCallback(this);
            if (NetworkUtils.getNetworkState(this)) {
                InviteMessageRequest inviteMessageRequest = new InviteMessageRequest(0, doctorCallback);
                getScheduler().sendBlockOperation(this, inviteMessageRequest, getString(R.string.submitting));
            } else {
                showToast(R.string.network_unavailable_error);
            }
        }
    }

    /**
     * A fresh dialog is made per call, and the message is set before showDialog so it is already
     * in the fragment's arguments.
     */
    final void showInviteDialog(InviteMessageInfo msg) {
        InviteDoctorDialogFragment dialog = new InviteDoctorDialogFragment();
        dialog.setInviteMsg(msg);
        showDialog(dialog, "invite doctor");
    }
}
