/*
 * Prepares GarsavioWapActivity. It names the activity's layout and binds six views by id name
 * strings rather than numeric ids. parseExtrasInternal copies extra "c3" into mTitle and
 * "ARG_WEB_URL" into mUrl. The field's current value is passed as the default, so a missing key
 * leaves the field as it was.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class GarsavioWapActivity$$Processor<T extends GarsavioWapActivity>
		extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T container, android.content.Context ctx) {
		return R.layout.activity_common_wap;
	}

	@Override
	protected void bindViewsInternal(T activity) {
		activity.mWebView = (android.webkit.WebView)
				getView(activity, "web_view", activity.mWebView);
		activity.mProblemStatusLayout = (View)
				getView(activity, "activity_common_wap_bottom_layout", activity.mProblemStatusLayout);
		activity.mProblemStatusButton = (android.widget.Button)
				getView(activity, "activity_common_wap_button", activity.mProblemStatusButton);
		activity.mRefreshOrLogoutLayout = (View)
				getView(activity, "activity_common_wap_refresh_or_logout_layout", activity.mRefreshOrLogoutLayout);
		activity.mRefreshButton = (android.widget.Button)
				getView(activity, "activity_common_wap_refresh_button", activity.mRefreshButton);
		activity.mLogoutButton = (android.widget.Button)
				getView(activity, "activity_common_wap_logout_button", activity.mLogoutButton);
	}

	@Override
	protected void parseExtrasInternal(T container, android.os.Bundle extras) {
		// A null bundle leaves both fields unchanged.
		if (extras != null) {
			container.mTitle = extras.getString("c3", container.mTitle);
			container.mUrl = extras.getString("ARG_WEB_URL", container.mUrl);
		}
	}
}
