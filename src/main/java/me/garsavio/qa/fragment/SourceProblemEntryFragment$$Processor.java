/*
 * Binds SourceProblemEntryFragment to its layout by name. It hooks check_source to a click
 * listener and stores the come_from_text TextView in the fragment's mComeFromTV for updateView to
 * fill.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SourceProblemEntryFragment$$Processor<T extends SourceProblemEntryFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("problem_chat_source_problem_entry", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "check_source", null);
    if (localView != null)
      localView.setOnClickListener(new SourceProblemCheckClickListener(this, target));
    // The cast requires come_from_text to be a TextView.
    target.mComeFromTV = ((TextView)getView(source, "come_from_text", target.mComeFromTV));
  }
}
