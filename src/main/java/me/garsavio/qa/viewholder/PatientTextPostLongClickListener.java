/*
 * Turns a long press on a patient's text post into a PostLongClickEvent carrying the captured
 * message.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.chat.message.ReceivedTextMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class PatientTextPostLongClickListener implements View.OnLongClickListener {

    final PatientTextPostViewHolder viewHolder;
    final ReceivedTextMessage item;

    PatientTextPostLongClickListener(PatientTextPostViewHolder holder, ReceivedTextMessage message){
        this.viewHolder = holder;
        this.item = message;
    }
        @Override
        public boolean onLongClick(View v) {
            viewHolder.param.eventBus.post(new ProblemChatActivity.PostLongClickEvent(item));
            // Returning false leaves the long press unconsumed, so the view may still deliver its
            // ordinary click when the finger lifts.
            return false;
        }
    }
