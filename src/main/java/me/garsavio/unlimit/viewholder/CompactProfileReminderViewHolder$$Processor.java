/*
 * Assigns the reminder TextView of a CompactProfileReminderViewHolder by looking up the row view
 * whose id name is "reminder_tv".
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class CompactProfileReminderViewHolder$$Processor<T extends CompactProfileReminderViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mReminderView = ((TextView)getView(view, "reminder_tv", holder.mReminderView));
  }
}
