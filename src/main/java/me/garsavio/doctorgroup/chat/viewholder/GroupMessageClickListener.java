/*
 * Click handler for a group chat message. It wraps the message in a ChatMessageAdapter.MessageItem
 * and posts it on the view holder's event bus, leaving the reaction to whatever subscribes.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.chat.ChatMessageAdapter;

class GroupMessageClickListener implements View.OnClickListener {

    final GroupViewHolder holder;
    final ChatMessage message;

    GroupMessageClickListener(GroupViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // When the holder has no event bus, the click is dropped without notice.
        if (holder.mEventBus != null) {
            holder.mEventBus.post(new ChatMessageAdapter.MessageItem(message));
        }
    }
}
