/*
 * Wires `ImageViewpagerFragment` to its layout by resource names looked up at runtime rather than
 * by compiled ids. The three clickable views get listeners that forward to `reloadImage`,
 * `leftSwitch` and `rightSwitch`. The seven annotated view fields are then assigned from the
 * inflated root.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.content.Context;
import android.view.View;

/**
 * Binds fields and injects click events to the fragment.
 */

public class ImageViewpagerFragment$$Processor<T extends me.garsavio.support.utils.imageViewTouch.ImageViewpagerFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T component, Context context) {
		// `getIdentifier` returns 0 when no layout with this name exists in the package.
		return component.getResources().getIdentifier("fragment_image_viewpager", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T component, View root) {
		// Each click view is optional: when the layout lacks the id, no listener is set and
		// binding continues.
		View reloadView = getView(root, "reload", null);
		if(reloadView != null) {
			reloadView.setOnClickListener(new me.garsavio.support.utils.imageViewTouch.ReloadClickListener(this, component));
		}
		View leftArrowView = getView(root, "viewpager_left_arrow", null);
		if(leftArrowView != null) {
			leftArrowView.setOnClickListener(new me.garsavio.support.utils.imageViewTouch.LeftArrowClickListener(this, component));
		}
		View rightArrowView = getView(root, "viewpager_right_arrow", null);
		if(rightArrowView != null) {
			rightArrowView.setOnClickListener(new me.garsavio.support.utils.imageViewTouch.RightArrowClickListener(this, component));
		}
		// Every lookup passes the field's current value as the third argument to `getView`. The
		// arrow views are both click targets above and stored fields here.
		component.mViewPager = (me.garsavio.support.widget.ScrollViewPager)getView(root, "image_viewpager", component.mViewPager);
		component.mProgressBar = (me.garsavio.support.widget.SmoothProgressBar)getView(root, "loading_bar", component.mProgressBar);
		component.mLoadingContainer = (android.widget.LinearLayout)getView(root, "loading_container", component.mLoadingContainer);
		component.mLeftArrow = (android.widget.ImageView)getView(root, "viewpager_left_arrow", component.mLeftArrow);
		component.mRightArrow = (android.widget.ImageView)getView(root, "viewpager_right_arrow", component.mRightArrow);
		component.mPageNumTextview = (android.widget.TextView)getView(root, "page_num_tip", component.mPageNumTextview);
		component.mNetworkErrorTip = (android.widget.TextView)getView(root, "network_error_tip", component.mNetworkErrorTip);
	}
}
