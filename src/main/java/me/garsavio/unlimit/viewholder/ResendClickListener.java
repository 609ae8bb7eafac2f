/*
 * A click is traced, then the message is wrapped in a MsgWrapper and posted on the holder's
 * EventBus for whichever subscriber resends it.
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.unlimit.adapter.UnlimitMsgAdapter;

/**
 * Asks the chat screen (through the holder's bus) to send a failed message again.
 */
class ResendClickListener implements View.OnClickListener {
    final UnlimitViewHolder holder;
    final ChatMessage message;

    ResendClickListener(UnlimitViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without a bus the click is traced and nothing else happens.
        if (holder.mEventBus != null) {
            holder.mEventBus.post(new UnlimitMsgAdapter.MsgWrapper(message));
        }
    }
}
