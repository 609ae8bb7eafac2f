/*
 * Binds ViewPhotoPagerActivity from its layout and launch extras. The layout and the pager are
 * looked up by resource name, and the image list, start index and deletable flag are read from the
 * bundle.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.List;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ViewPhotoPagerActivity$$Processor<T extends ViewPhotoPagerActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("activity_view_photo_pager", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.mViewPager = ((ViewPager)this.getView(target, "view_photo_vp_content", target.mViewPager));
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		if (bundle == null) {
			return;
		}

		if (bundle.containsKey("key_image_uri")) {
			target.mImageUris = ((List<Uri>)bundle.get("key_image_uri"));
		}

		// A missing key keeps the field's current value, so mDeletable stays true unless the
		// caller passed false; a null bundle changes nothing.
		target.mCurrentPageIndex = bundle.getInt("key_tab_index", target.mCurrentPageIndex);
		target.mDeletable = bundle.getBoolean("key_deletable", target.mDeletable);
	}
}
