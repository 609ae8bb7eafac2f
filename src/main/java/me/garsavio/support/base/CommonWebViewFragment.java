/*
 * Builds a full-size HTML5WebView2 with a thin horizontal progress bar laid over it, and holds the
 * web view client, URL handler and JavaScript bridge that go with it. onCreateView must run before
 * loadUrl or getWebView, since it creates the WebView and the bridge. Each loadUrl decides whether
 * the page gets the native bridge, from the host of the URL being loaded. The host activity
 * supplies the URLHandler and an outer WebViewClient through the setters.
 */
package me.garsavio.support.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.support.R;
import me.garsavio.support.app.AppVersion;
import me.garsavio.support.base.bridge.AndroidJsBridge;
import me.garsavio.support.network.NetworkUtils;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewFragment extends G7Fragment {
	/**
	 * Name under which the bridge object is exposed to page JavaScript.
	 */
	public static final String JS_INTERFACE_NATIVE = "GarsavioNativeBridge";
	WebViewClient mOutViewClient = null;
	HTML5WebView2 mWebView = null;
	private GarsavioLoadingFragment mLoadingFragment = null;
	URLHandler mURLHandler = null;
	ProgressBar mProgressBar;
	/**
	 * Created along with the fragment and installed on the WebView in createWebView.
	 */
	protected WebViewClient mWebClient = new FragmentWebViewClient(this);
	protected AndroidJsBridge mAndroidJs;

	/**
	 * A missing network only shows a toast; the load still starts. The bridge is then added or
	 * removed for this URL.
	 */
	public void loadUrl(String url) {
		if (!NetworkUtils.getNetworkState(getAppContext())) {
			showToast(R.string.network_not_available);
		}
		mWebView.loadUrl(url);
		autoInjectNativeJs(mWebView, url);
	}

	public void setWebViewClient(WebViewClient webClient) {
		this.mOutViewClient = webClient;
	}

	public void setURLHandler(URLHandler handler) {
		this.mURLHandler = handler;
	}

	public HTML5WebView2 getWebView() {
		return mWebView;
	}
	
	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	/**
	 * Created lazily on first use and reused afterwards.
	 */
	protected GarsavioLoadingFragment getLoadingFragment() {
		if (mLoadingFragment == null) {
			mLoadingFragment = new GarsavioLoadingFragment();
		}
		return mLoadingFragment;
	}

	public void showLoading(boolean showLoading) {
		if (showLoading) {
			getLoadingFragment().show();
		} else {
			getLoadingFragment().hide();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout parentLayout = new RelativeLayout(getActivity());
		parentLayout.setBackgroundColor(getResources().getColor(R.color.text_color_red));

		createWebView();
		mWebView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mWebView.setWebChromeClient(new FragmentWebChromeClient(this, getAppContext()));
		parentLayout.addView(mWebView);

		// Added after the WebView, so it is drawn above it. It is 20 pixels tall and spans the
		// width.
		mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
		parentLayout.addView(mProgressBar);

		mAndroidJs = new AndroidJsBridge(getActivity(), mWebView);
		return parentLayout;
	}

	private void createWebView() {
		mWebView = new HTML5WebView2(getActivity());
		mWebView.setWebViewClient(mWebClient);
		WebSettings settings = mWebView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
        // Network images stay blocked until something calls setBlockNetworkImage(false).
        settings.setBlockNetworkImage(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		settings.setDomStorageEnabled(true);
		// Appends an app token and AppVersion.getVersion() to the WebView's own user agent.
		settings.setUserAgentString(settings.getUserAgentString()
				+ " GarsavioClinic/" + AppVersion.getVersion());
	}

	/**
	 * final, so every subclass keeps this add-or-remove rule; only the host test in isGarsavioHost
	 * can be overridden.
	 */
	final void autoInjectNativeJs(WebView view, String url) {
		if (isGarsavioHost(url)) {
			view.addJavascriptInterface(mAndroidJs, JS_INTERFACE_NATIVE);
		} else {
			view.removeJavascriptInterface(JS_INTERFACE_NATIVE);
		}
	}

	/**
	 * A URL with no parseable host, such as a relative path, yields a null host and is refused. A
	 * host that has the domain glued on without a dot is also refused.
	 */
	protected boolean isGarsavioHost(String url) {
		String host = Uri.parse(url).getHost();
		// only the domains themselves and their subdomains get the native bridge
		return (!TextUtils.isEmpty(host))
				&& (host.equals("garsavio.me") || host.endsWith(".garsavio.me")
				|| host.equals("chunyuyisheng.com") || host.endsWith(".chunyuyisheng.com"));
	}

	/**
	 * Implementations return true when they have handled the URL themselves.
	 */
	public interface URLHandler {
		boolean handleURL(String url);
	}
}
