/*
 * Binds TakeBarFragment to its bottom-bar layout by name. It hooks the take, referral and others
 * buttons to their own listeners, built from this processor and the fragment.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TakeBarFragment$$Processor<T extends TakeBarFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    // getIdentifier returns 0 for an unknown layout name, so this lookup depends on the layout
    // keeping this exact name.
    return target.getResources().getIdentifier("problem_detail_bottom_bar_take", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "problem_bottom_bar_btn_take", null);
    if (localView != null)
      localView.setOnClickListener(new TakeBarTakeClickListener(this, target));
    View localView2 = getView(source, "problem_bottom_bar_btn_referral", null);
    if (localView2 != null)
      localView2.setOnClickListener(new TakeBarReferralClickListener(this, target));
    View localView3 = getView(source, "problem_bottom_bar_btn_others", null);
    // As with the other two buttons, a view that is absent from the layout simply gets no
    // listener.
    if (localView3 != null)
      localView3.setOnClickListener(new TakeBarOthersClickListener(this, target));
  }
}
