/*
 * Binds PhoneProblemItemHolder's five TextView fields by looking up each id under the row's
 * content view. It uses GeneralProcessor's hook for holders rather than the activity variant.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;

public class PhoneProblemItemHolder$$Processor<T extends PhoneProblemItemHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {


  @Override
  protected void bindViewsInternal(T target, View contentView) {
    target.mNameView = (android.widget.TextView) getView(contentView,me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_name,target.mNameView);
    // The status_up view goes into mTimeView and the status_down view into mStatusView, so the
    // field names do not follow the ids.
    target.mTimeView = (android.widget.TextView) getView(contentView,me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_status_up,target.mTimeView);
    target.mStatusView = (android.widget.TextView) getView(contentView,me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_status_down,target.mStatusView);
    target.mContentView = (android.widget.TextView) getView(contentView,me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_content,target.mContentView);
    target.mOutpatientLabel = (android.widget.TextView) getView(contentView,me.garsavio.GarsavioDoctorClient.R.id.problem_item_tv_outpatient_label,target.mOutpatientLabel);
  }

}
