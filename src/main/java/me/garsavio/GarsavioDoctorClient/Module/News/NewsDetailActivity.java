/*
 * Shows a news article in a web view with a share button and, for some users, a comment bar.
 * onContinueCreate reads the article id, images, description and page path from the launching
 * intent, and builds mShareURL from the server host and that path. mShareURL then decides which
 * pages show the share button, when back leaves the activity and when the article page reloads.
 * Share outcomes arrive through the SocialShareManager.ShareListener callbacks, and returning from
 * the comment screen with RESULT_OK reloads the page.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.Base.GarsavioWapActivity;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.GarsavioDoctorClient.Module.SNS.SocialShareManager;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(id = R.layout.activity_medical_news_wap)
@ActivityMarker
public class NewsDetailActivity extends GarsavioWapActivity implements SocialShareManager.ShareListener {

	/**
	 * Set by webPageLoaded after a page load, and cleared when a load of the article page triggers
	 * a reload.
	 */
	protected boolean mNeedRefresh;
	SocialShareManager mSocialShareManager;
	String mImage = null;
	String mMiniImage = null;
	String mDescription = null;
	String mShareURL = null;
	int mNewsId = -1;
	boolean mShowCommentBar = false;

	/**
	 * Filled from the "show_share" intent extra and defaults to true; when false, the share button
	 * stays hidden on every page.
	 */
	@IntentArgs(key = "show_share")
	private boolean mShowShare = true;

	public NewsDetailActivity() {
		super();
		mNeedRefresh = false;
	}

	protected int getShareId() {
		return mNewsId;
	}

	protected String getShareType() {
		return "news";
	}

	/**
	 * Prefixes the relative path with the server host, so a path "/news/12" becomes host +
	 * "/news/12". Later URLs are matched against this result with startsWith.
	 */
	protected String getShareURL(String url) {
		return String.format("%s%s", ServerConfig.getHost(), url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share manager sees every result first so its own request codes are handled, before
		// the comment check below.
		if (mSocialShareManager != null) {
			mSocialShareManager.onActivityResult(requestCode, resultCode, data);
		}

		if (IntentConstants.ACTIVITY_REQUEST_COMMENT == requestCode && resultCode == RESULT_OK) {

			mWebView.reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Without a known article URL there is nothing to compare against, so back falls through
		// to the default behaviour.
		if (mWebView != null && mShareURL != null) {
			String currentUrl = mWebView.getUrl();
			// Back leaves the activity when the view is on the article itself or has no history;
			// on any other page it steps back one entry in the web history.
			if (currentUrl.startsWith(mShareURL) || !mWebView.canGoBack()) {
				mWebView.stopLoading();
				super.onBackPressed();
			} else {
				mWebView.goBack();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		mSocialShareManager = new SocialShareManager(this);
		getNavigationBar().setRightButton("分享", new ShareClickListener(this));
		getNavigationBar().setRightButtonVisibility(this.mShowShare ? View.VISIBLE : View.GONE);

		this.findViewById(R.id.comment_btn).setOnClickListener(new CommentClickListener(this));

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("b0")) {
				mNewsId = this.getIntFromBundle(bundle, "b0");
			}
			if (bundle.containsKey("c5")) {
				mImage = bundle.getString("c5");
			}
			if (bundle.containsKey("c6")) {
				this.mMiniImage = bundle.getString("c6");
			}
			if (bundle.containsKey("c4")) {
				this.mDescription = bundle.getString("c4");
			}
			if (bundle.containsKey("c2")) {
				this.mShareURL = this.getShareURL(bundle.getString("c2"));
			}

			// The comment bar needs both the "c7" extra set to true and a matching register state;
			// if "c7" is absent, the bar keeps the visibility the layout gives it.
			if (bundle.containsKey("c7")) {
				this.mShowCommentBar = bundle.getBoolean("c7");

				// the comment bar is only offered for register states 0 and 4
				int registerState = UserSession.getUser(this).getRegisterState();
				boolean isDoctor = registerState == 0 || registerState == 4;
				this.mShowCommentBar = this.mShowCommentBar && isDoctor;

				this.findViewById(R.id.comment_bar).setVisibility(
						this.mShowCommentBar ? View.VISIBLE : View.GONE);

				// The guide overlay appears only when the comment bar is visible and the user has
				// not yet seen the guide.
				if (mShowCommentBar && !UserSession.getUser(this).getDidShowMedicalNewsGuide()) {
					this.findViewById(R.id.medicalnews_wap_first_guide).setVisibility(View.VISIBLE);
					this.findViewById(R.id.medicalnews_wap_first_guide).setOnClickListener(
							new GuideClickListener(this));
				}
			}
		}
	}


	@Override
	public void onWeiboShareDidStart() {
		// UiThreadRunnable is posted with runOnUiThread so its work runs on the main thread,
		// whichever thread delivers this callback.
		runOnUiThread(new UiThreadRunnable(this));
	}

	@Override
	public void onWeiboShareFailed(String errMsg) {
		// Both share outcomes show a toast and close the "submitting" dialog; any exception thrown
		// while doing so is only printed.
		try {

			this.showToast(R.string.send_weibo_failed);
			dismissDialog("submitting");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWeiboShareOK() {
		try {

			this.showToast(R.string.send_weibo_ok);
			this.dismissDialog("submitting");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean shouldLoadURL(String url) {
		// Only http URLs change the share button: it shows when sharing is allowed and the URL
		// lies under mShareURL, and other schemes leave it as it was.
		if (url.startsWith("http")) {
			getNavigationBar().setRightButtonVisibility(
					this.mShowShare && this.mShareURL != null && url.startsWith(this.mShareURL)
							? View.VISIBLE : View.GONE);
		}
		return super.shouldLoadURL(url);
	}

	@Override
	protected void webPageLoaded(String url) {
		super.webPageLoaded(url);
		if (url.startsWith("http") && this.mShareURL != null) {
			getNavigationBar().setRightButtonVisibility(
					this.mShowShare && url.startsWith(this.mShareURL) ? View.VISIBLE : View.GONE);
			// Trace: the first article load finds mNeedRefresh false and sets it true, and opening
			// a linked page keeps it true. Returning to the article then reloads once and clears
			// it, and that reload's own load sets it true again.
			if (mNeedRefresh && url.startsWith(this.mShareURL)) {
				mNeedRefresh = false;
				mWebView.reload();
			} else {
				mNeedRefresh = true;
			}
		}
	}
}
