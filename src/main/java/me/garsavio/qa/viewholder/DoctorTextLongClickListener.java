/*
 * Posts a PostLongClickEvent for the bound text message when the view is long-pressed, using the
 * event bus from the holder's param.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class DoctorTextLongClickListener implements View.OnLongClickListener {
    final DoctorTextPostViewHolder holder;
    final PostedTextMessage item;

    DoctorTextLongClickListener(DoctorTextPostViewHolder holder, PostedTextMessage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.param.eventBus.post(new ProblemChatActivity.PostLongClickEvent(item));
        // Returning false leaves the long press unconsumed, so Android's default long-click
        // handling still runs after the event is posted.
        return false;
    }
}
