/*
 * Turns a click on a doctor image post into a ProblemChatActivity.PostViewEvent for the bound
 * message, using the event bus read from the holder's param at click time.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class DoctorImageClickListener implements View.OnClickListener {
    final DoctorImageViewHolder holder;
    final PostedAudioMessage message;

    DoctorImageClickListener(DoctorImageViewHolder holder, PostedAudioMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Traces the click first, then posts the event on the same thread.
        NBSEventTrace.onClickEvent(v);
        holder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(message));
    }
}
