/*
 * Binds the text view found by id string "reminder_tv" in the inflated row root into
 * ReminderViewHolder.mReminderView.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ReminderViewHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.ReminderViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mReminderView = (TextView) getView(view, "reminder_tv", target.mReminderView);
    }
}
