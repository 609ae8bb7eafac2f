/*
 * View binder for ReminderViewHolder that finds the view named reminder_tv in the inflated layout
 * and stores it as the holder's TextView.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class ReminderViewHolder$$Processor<T extends ReminderViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mReminderView = (android.widget.TextView) getView(view, "reminder_tv", obj.mReminderView);
    }
}
