/*
 * Fills the annotated fields of CommonWebViewActivity40. It resolves the layout by name at run
 * time, looks up the web view fragment by its id name, and copies intent extras into fields by
 * key.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommonWebViewActivity40$$Processor<T extends CommonWebViewActivity40> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.mWebViewFragment = (CommonWebViewFragment) getV4Fragment(target,"fragment_webview",target.mWebViewFragment);
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		// Each getter gets the field's current value as its default, so a missing key keeps the
		// field initializer. For example, mRightImageResId stays -1 when "c5" is absent, and a
		// null bundle leaves every field untouched.
		if (bundle != null) {
			target.mFromPush = bundle.getBoolean("key_from_push",target.mFromPush);
			target.mUrl = bundle.getString("url",target.mUrl);
			target.mTitle = bundle.getString("c3",target.mTitle);
			target.mRightImageResId = bundle.getInt("c5",target.mRightImageResId);
			target.mRightImageUrl = bundle.getString("c5_url",target.mRightImageUrl);
			target.mRightImagePageTitle = bundle.getString("c5_url_title",target.mRightImagePageTitle);
			target.mNeedShare = bundle.getBoolean("h5_share",target.mNeedShare);
			target.mH5Description = bundle.getString("h5_description",target.mH5Description);
		}
	}

}
