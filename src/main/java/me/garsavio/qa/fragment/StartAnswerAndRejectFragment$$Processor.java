/*
 * Binds StartAnswerAndRejectFragment to the start_answer_and_reject layout by name. It hooks the
 * start-answer and reject buttons to their own listeners, built from this processor and the
 * fragment.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class StartAnswerAndRejectFragment$$Processor<T extends StartAnswerAndRejectFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("start_answer_and_reject", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "problem_btn_start_answer", null);
    if (localView != null)
      localView.setOnClickListener(new StartAnswerClickListener(this, target));
    View localView2 = getView(source, "problem_btn_reject", null);
    // Each button is optional in the layout; a missing one just gets no listener.
    if (localView2 != null)
      localView2.setOnClickListener(new StartAnswerRejectClickListener(this, target));
  }
}
