/*
 * Fills the five view fields of a CycleDocPayItemHolder from an inflated problem-item layout,
 * reusing the ids on the holder's @ViewBinding annotations. The time text goes into
 * problem_item_tv_status_up and the cycle type into problem_item_tv_status_down. The root view is
 * cast to LinearLayout rather than TextView.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

public class CycleDocPayItemHolder$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayItemHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mNameView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_name, target.mNameView);
        target.mTimeView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_status_up, target.mTimeView);
        target.mContentView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_content, target.mContentView);
        target.mStatusView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_status_down, target.mStatusView);
        target.mRootLayout = (android.widget.LinearLayout) getView(source, me.garsavio.GarsavioDoctorClient.R.id.problem_item_ll_root, target.mRootLayout);
    }
}
