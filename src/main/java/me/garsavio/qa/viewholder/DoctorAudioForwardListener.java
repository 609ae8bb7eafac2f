/*
 * Turns a click on the view it is set on into a ChatEvents.MediaMessageEvent for the bound
 * message, posted on the event bus in the holder's param, after tracing the click.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chat.message.PostedAttachmentMessage;

class DoctorAudioForwardListener implements View.OnClickListener {
    final DoctorAudioPostViewHolder holder;
    final PostedAttachmentMessage message;

    DoctorAudioForwardListener(DoctorAudioPostViewHolder holder, PostedAttachmentMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The holder's param must be set before a click arrives, because the bus is read from it
        // at click time.
        holder.param.eventBus.post(new ChatEvents.MediaMessageEvent(message));
    }
}
