/*
 * Click handler on an outgoing message's send-failed indicator: it reports the click to
 * NBSEventTrace, then posts a MessageResendEvent carrying the captured message on the holder's
 * EventBus, or posts nothing when that bus is null.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.chat.events.MessageResendEvent;

class ResendClickListener implements View.OnClickListener {
    final ChatMessage message;
    final BaseMsgHolder holder;

    ResendClickListener(BaseMsgHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (holder.mEventBus != null) {
            holder.mEventBus.post(new MessageResendEvent(this.message));
        }
    }
}
