/*
 * Supplies the ranking home fragment's layout and binds its views into the fragment's fields. Both
 * the layout and each view are looked up by resource name at run time rather than through compiled
 * id constants.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.ListViewInsideScrollView;

public class RankingHomePageFragment$$Processor<T extends RankingHomePageFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context ctx) {
        // getIdentifier searches the context's package for a layout with this name and returns 0
        // when none exists.
        int layoutRes = t.getResources().getIdentifier("fragment_ranking_home_page", "layout", ctx.getPackageName());
        return layoutRes;
    }

    @Override
    protected void bindViewsInternal(T host, View view) {

        // The ids are passed as strings, so renaming one in the layout is not caught by the
        // compiler.
        host.mScrollView = getView(view, "ranking_home_scrollview", host.mScrollView);
        host.mEmptyView = getView(view, "empty_view", host.mEmptyView);
        // Each cast matches the declared type of its field, so a view of another type in the
        // layout throws ClassCastException.
        host.mProgressBar = (ProgressBar) getView(view, "loading_progress", host.mProgressBar);
        host.mTipView = (TextView) getView(view, "loading_tip", host.mTipView);
        host.mClinicHeadView = getView(view, "ranking_home_clinic_head", host.mClinicHeadView);
        host.mClinicListView = (ListViewInsideScrollView) getView(view, "ranking_home_clinic_list", host.mClinicListView);
        host.mPersonalHeadView = getView(view, "ranking_home_platform_head", host.mPersonalHeadView);
        host.mPlatformListView = (ListViewInsideScrollView) getView(view, "ranking_home_platform_list", host.mPlatformListView);
    }
}
