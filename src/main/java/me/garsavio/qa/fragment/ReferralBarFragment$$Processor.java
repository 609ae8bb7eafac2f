/*
 * Connects ReferralBarFragment to the problem_referral layout, found by name. It hooks the
 * referral and retreat buttons to listeners built from this processor and the fragment. No view
 * fields are assigned, because the fragment only reacts to clicks.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReferralBarFragment$$Processor<T extends ReferralBarFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("problem_referral", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "problem_referral_btn_referral", null);
    // A button missing from the layout gets no listener, and this is not treated as an error.
    if (localView != null)
      localView.setOnClickListener(new ReferralBarReferralClickListener(this, target));
    View localView2 = getView(source, "problem_referral_btn_retreat", null);
    if (localView2 != null)
      localView2.setOnClickListener(new ReferralBarRetreatClickListener(this, target));
  }
}
