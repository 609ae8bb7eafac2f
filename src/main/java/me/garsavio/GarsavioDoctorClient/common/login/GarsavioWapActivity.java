/*
 * Hosts a web page in a WebView with JavaScript enabled, plus an optional title and action
 * buttons. onCreate first runs parseExtras, which reads ids, the message type and the view type,
 * and derives mUrl. It then runs initView, which loads mUrl or finishes the activity if mUrl is
 * empty. shouldLoadURL decides from a URL's jump_to or t parameter whether navigation goes on.
 * webPageLoaded hides the progress dialog. Back steps through the page history first, and
 * onDestroy tears down the WebView.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.ServerConfig;

@SuppressLint({ "SetJavaScriptEnabled" })
@ContentView(id = R.layout.activity_common_wap)
public class GarsavioWapActivity extends CYBaseCompatActivity {

	// The view type comes from int extra "b1". VIEW_TYPE_OUTSIDE is the default and makes
	// parseExtras use the "c2" value as the full URL.
	public static final int VIEW_TYPE_OUTSIDE = -1;

	public static final int VIEW_TYPE_CLINIC_MESSAGE = 0;

	public static final int VIEW_TYPE_MESSAGE = 1;

	public static final int VIEW_TYPE_MEDICAL_NEWS = 2;

	public static final int VIEW_TYPE_AD = 3;

	String mOtherId, mProblemId;

	@ViewBinding(idStr = "web_view")
	protected WebView mWebView;

	@ViewBinding(idStr = "activity_common_wap_bottom_layout")
	protected View mProblemStatusLayout;
	@ViewBinding(idStr = "activity_common_wap_button")
	protected Button mProblemStatusButton;

	@ViewBinding(idStr = "activity_common_wap_refresh_or_logout_layout")
	protected View mRefreshOrLogoutLayout;

	@ViewBinding(idStr = "activity_common_wap_refresh_button")
	protected Button mRefreshButton;
	@ViewBinding(idStr = "activity_common_wap_logout_button")
	protected Button mLogoutButton;

	private String mFormType, mMsgType;

	protected int mType = VIEW_TYPE_OUTSIDE;

	@IntentArgs(key = "c3")
	protected String mTitle = "";

	@IntentArgs(key = "ARG_WEB_URL")
	protected String mUrl = "";

	private ProgressDialogFragment mDialogFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseExtras();
		initView();
	}

	private void initView() {

		// Created up front so showLoading can reuse it; showLoading also recreates it if it is
		// still null.
		mDialogFragment = (ProgressDialogFragment) new ProgressDialogFragment().setTitle(getString(R.string.loading_hint));

		if (!TextUtils.isEmpty(this.mTitle)) {
			this.setTitle(this.mTitle);
		}

		if (!TextUtils.isEmpty(mUrl)) {
			mWebView.getSettings().setJavaScriptEnabled(true);
			GarsavioWapWebViewClient clientClient = new GarsavioWapWebViewClient(this);
			mWebView.setWebViewClient(clientClient);

			Map<String, String> header = new HashMap<String, String>();
			try {
				header.put("HOST", (new URL(mUrl)).getHost());
			}
			catch (MalformedURLException e1) {
				e1.printStackTrace();
			}

			// Without a network connection, a toast is shown and nothing loads, but the activity
			// stays open.
			if (!NetworkUtils.getNetworkState(this)) {
				showToast(R.string.network_unavailable_error);
				return;
			}

			mWebView.loadUrl(mUrl);
		}
		else {
			this.finish();
		}

	}

	/** 系统Back键行为 **/
	@Override
	public void onBackPressed() {
		// Back moves through the page history first. Only when there is no history does it stop
		// loading and let the activity close.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}
		else {
			mWebView.stopLoading();
			super.onBackPressed();
		}
	}

	// Reads each extra only if its key is present. showMsgButton touches the status views, so they
	// must be bound before this runs. "b1" is read before "c2" because the view type decides how
	// the URL is built. For other types, "c2" is a path joined to the host with stat info as the
	// query: host H and path /p give H/p?S, where S is the stat info. With no "c2", an empty mUrl
	// or one not starting with http falls back to the doctor stats page.
	private void parseExtras() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("b2"))
				mProblemId = extras.getString("b2");
			if (extras.containsKey("ARG_ID"))
				mOtherId = extras.getString("ARG_ID");
			if (extras.containsKey("text")) {
				mMsgType = extras.getString("text");
				showMsgButton(mMsgType);
			}
			if (extras.containsKey("b1"))
				mType = extras.getInt("b1");
			if (extras.containsKey("c2")) {
				String subUrl = extras.getString("c2");
				if (mType == VIEW_TYPE_OUTSIDE || mType == VIEW_TYPE_AD)
					mUrl = subUrl;
				else {
					if (mType == VIEW_TYPE_AD) {
						mUrl = String.format("%s?%s", ServerConfig.getHost(), ServerConfig.getStatInfo(this));
					}
					else {
						mUrl = String.format("%s%s?%s", ServerConfig.getHost(), subUrl, ServerConfig.getStatInfo(this));
					}
				}
			}
			else {
				if (TextUtils.isEmpty(mUrl) || !mUrl.startsWith("http"))
					mUrl = String.format("%s/clinic/doctor_stats/?%s", ServerConfig.getHost(), ServerConfig.getStatInfo(this));
			}
		}
	}

	// Shows the bottom bar with a type-specific label for the three problem and topic message
	// types, and hides it for any other type. A null type changes nothing. The click listener is
	// attached for every non-null type and receives the type as given.
	private void showMsgButton(String type) {
		if (type != null) {
			if ("problem_hand_out".equals(type) || "problem_take_back".equals(type)) {
				mProblemStatusLayout.setVisibility(View.VISIBLE);
				mProblemStatusButton.setText("problem_hand_out".equals(type) ? this.getResources().getString(
						R.string.my_datum_msg_goto_answer_problem) : this.getResources().getString(R.string.my_datum_msg_goto_set_answer_problem_status));
			}
			else if ("problem_arbitrate_result".equals(type)) {
				mProblemStatusLayout.setVisibility(View.VISIBLE);
				mProblemStatusButton.setText(this.getResources().getString(R.string.problem_arbitrate_on_click_text));
			}
			else if ("topic_reply".equals(type)) {
				mProblemStatusLayout.setVisibility(View.VISIBLE);
				mProblemStatusButton.setText(this.getResources().getString(R.string.topic_jump_for_msg));
			}
			else
				mProblemStatusLayout.setVisibility(View.GONE);
			mProblemStatusButton.setOnClickListener(new WapLinkClickListener(this, type));
		}
	}

	// A LocalBroadcastManager broadcast reaches only receivers registered within this app.
	final void sendStatusChangeBroadcast() {
		Intent intent = new Intent("problem_status_change");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void showLogoutButton() {
		mRefreshOrLogoutLayout.setVisibility(View.VISIBLE);
		mRefreshButton.setOnClickListener(new ReloadClickListener(this));
		mLogoutButton.setOnClickListener(new LogoutClickListener2(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The client is detached before about:blank loads, so no further callbacks reach this
		// activity. The view is then destroyed and the field nulled so later checks see it gone.
		if (mWebView != null) {
			mWebView.setWebViewClient(null);
			mWebView.loadUrl("about:blank");
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	// Shows the shared dialog unless it is already added, or dismisses it. show can throw after
	// the activity's state is saved, so the exception is logged rather than allowed to crash;
	// dismissAllowingStateLoss tolerates the same case.
	final void showLoading(boolean show) {
		if (mDialogFragment == null) {
			mDialogFragment = (ProgressDialogFragment) new ProgressDialogFragment().setTitle(getString(R.string.loading_hint));
		}

		if (show) {
			if (!mDialogFragment.isAdded()) {
				try {
					mDialogFragment.show(getSupportFragmentManager(), "loading");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			mDialogFragment.dismissAllowingStateLoss();
		}
	}

	protected boolean shouldLoadURL(String url) {
		if (mType == VIEW_TYPE_OUTSIDE && url.endsWith("580f4bc2-1b25-44bf-be67-09bd16078102/finish")) {
			UserSession.getUser(this).setDidTakeSurvey(true);
		}

		Uri uri = Uri.parse(url);
		String t = uri.getQueryParameter("jump_to");
		if (TextUtils.isEmpty(t)) {
			t = uri.getQueryParameter("t");
		}
		if (TextUtils.isEmpty(t)) {
			t = "";
		}
		if ((TextUtils.isEmpty(t) == false) && !t.equalsIgnoreCase("invite_view") && !t.equalsIgnoreCase("invite")) {
			if (t.equalsIgnoreCase("browser")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return false;
			}
			else if (t.equalsIgnoreCase("score") || t.equalsIgnoreCase("rank")) {

			}
			else if (t.equalsIgnoreCase("good_answer")) {
				String problemId = uri.getQueryParameter("problem_id");
				if (!TextUtils.isEmpty(problemId)) {

				}
			}

			else if (t.equalsIgnoreCase("problem")) {
				String problemId = uri.getQueryParameter("problem_id");
				if (!TextUtils.isEmpty(problemId)) {

				}
			}
			else if (t.equalsIgnoreCase("meeting")) {
				String valueConference = uri.getQueryParameter("conference_id");
				if (!TextUtils.isEmpty(valueConference)) {

					int conferenceId = Integer.parseInt(valueConference);

				}
				else {
					return false;
				}
			}
			else {
				boolean bValue = url.startsWith("http://") || url.startsWith("https://");
				return bValue;
			}
		}
		return true;
	}

	// Finishing after opening LoginActivity takes this page off the back stack.
	final void loginOut() {
		UserSession.getUser(this).logout(this);
		NV.o(this, LoginActivity.class);
		this.finish();
	}

	// Subclasses that override this should still hide the progress dialog.
	protected void webPageLoaded(String url) {
		showLoading(false);
	}
}
