/*
 * Supplies BudgetEntryActivity's layout and binds four of its fields: two plain views, a ViewGroup
 * and a WebImageView, each looked up by resource id.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class BudgetEntryActivity$$Processor<T extends BudgetEntryActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_my_budget_entry;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    activity.mCurMonthView = getView(activity, R.id.income_settlement_cur_month_view, activity.mCurMonthView);
    activity.mLastMonthView = getView(activity, R.id.income_settlement_last_month_view, activity.mLastMonthView);
    // The cast throws ClassCastException if the view with this id in the layout is not a
    // ViewGroup; the same holds for the WebImageView cast below.
    activity.mRuleItemsLayout = ((ViewGroup)getView(activity, R.id.income_rules_items, activity.mRuleItemsLayout));
    activity.mAdvertiseImageView = ((WebImageView)getView(activity, R.id.advertise_image_view, activity.mAdvertiseImageView));
  }
}
