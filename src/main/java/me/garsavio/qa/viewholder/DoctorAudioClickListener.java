/*
 * Turns a click on a doctor audio post into a PostViewEvent wrapping the bound message, and posts
 * it on the event bus that the holder's param carries.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class DoctorAudioClickListener implements View.OnClickListener {
    final DoctorAudioPostViewHolder holder;
    final PostedAttachmentMessage message;

    DoctorAudioClickListener(DoctorAudioPostViewHolder holder, PostedAttachmentMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracing agent before the event goes out.
        NBSEventTrace.onClickEvent(v);
        holder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(message));
    }
}
