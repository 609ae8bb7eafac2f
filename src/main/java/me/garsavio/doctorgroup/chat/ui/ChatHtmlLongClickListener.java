/*
 * Long-click handler for chat text rendered from HTML. When an EventBus was given, it posts a
 * MessageWrapper holding the bound message. It returns false so the long click is not reported as
 * consumed.
 */
package me.garsavio.doctorgroup.chat.ui;

import android.view.View;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.chat.MessageWrapper;

class ChatHtmlLongClickListener implements View.OnLongClickListener {

    final ChatTextContentView contentView;
    final EventBus eventBus;
    final ChatMessage message;

    ChatHtmlLongClickListener(ChatTextContentView contentViewArg, EventBus eventBusArg, ChatMessage messageArg){
        this.contentView = contentViewArg;
        this.eventBus = eventBusArg;
        this.message = messageArg;
    }

    @Override
    public boolean onLongClick(View v) {
        if (eventBus != null) {
            eventBus.post(new MessageWrapper(message));
        }
        return false;
    }
}
