/*
 * Binds SummaryEntryFragment to its layout by name. It attaches the go-to-summary click listener
 * and fills both TextView fields that updateView writes to.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SummaryEntryFragment$$Processor<T extends SummaryEntryFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("problem_chat_summary_entry", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "problem_summary_tv_goto_summary", null);
    if (localView != null)
      localView.setOnClickListener(new SummaryGotoClickListener(this, target));
    target.mTextView = ((TextView)getView(source, "problem_summary_text", target.mTextView));
    // The same view id is used both as the click target and as mGotoSummaryView, so the tapped
    // view is also the one whose text changes.
    target.mGotoSummaryView = ((TextView)getView(source, "problem_summary_tv_goto_summary", target.mGotoSummaryView));
  }
}
