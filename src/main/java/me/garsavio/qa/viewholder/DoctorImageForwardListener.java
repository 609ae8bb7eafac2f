/*
 * Posts a ChatEvents.MediaMessageEvent for the bound message when the view it is attached to is
 * clicked, using the event bus held in the image holder's param.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chat.message.PostedAudioMessage;

class DoctorImageForwardListener implements View.OnClickListener {
    final DoctorImageViewHolder holder;
    final PostedAudioMessage message;

    DoctorImageForwardListener(DoctorImageViewHolder holder, PostedAudioMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Click tracing runs before the event is posted.
        NBSEventTrace.onClickEvent(v);
        holder.param.eventBus.post(new ChatEvents.MediaMessageEvent(message));
    }
}
