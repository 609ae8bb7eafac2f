/*
 * Gives BudgetDetailForTypeListActivity its layout and copies the "budget_current_month" and
 * "budget_type" string extras into its fields.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BudgetDetailForTypeListActivity$$Processor<T extends BudgetDetailForTypeListActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_budget_for_type_list;
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null)
    {
      // Passing the field as the default leaves it unchanged when the key is missing. A null
      // bundle skips both reads.
      activity.mCurrMonth = bundle.getString("budget_current_month", activity.mCurrMonth);
      activity.mType = bundle.getString("budget_type", activity.mType);
    }
  }
}
