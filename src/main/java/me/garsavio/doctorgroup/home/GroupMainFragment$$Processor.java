/*
 * Resolves GroupMainFragment's layout by name and binds its page indicator, view pager and title
 * view from the root by id name. These fields must be set before the fragment's initView runs,
 * because it uses all three.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.ViewPagerIndicator;

/**
 * getIdentifier returns 0 if no layout has this name.
 */
public class GroupMainFragment$$Processor<T extends GroupMainFragment> extends V4FragmentProcessor<T>{

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("activity_group_main", "layout", context.getPackageName());
	}

	@Override
    protected void bindViewsInternal(final T target, View root) {
        target.mViewPagerIndicator = getView(root, "group_main_indicator", target.mViewPagerIndicator);
        target.mViewPager = getView(root, "group_main_view_pager", target.mViewPager);
        target.mTitleView = getView(root, "actionbar_tv_title", target.mTitleView);
    }
}
