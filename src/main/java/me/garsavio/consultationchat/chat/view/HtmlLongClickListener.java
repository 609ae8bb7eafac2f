/*
 * Long-click handler attached by initChatTextViewFromHtml. While a bus is present, it posts a
 * MessageLongClickEvent for its message through the owning view.
 */
package me.garsavio.consultationchat.chat.view;

import android.view.View;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model.ChatMessage;

class HtmlLongClickListener implements View.OnLongClickListener {

    final ChatTextContentView view;

    final EventBus bus;

    final ChatMessage message;

    HtmlLongClickListener(ChatTextContentView view, EventBus bus, ChatMessage message) {
        this.view = view;
        this.bus = bus;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        if(bus != null){
            view.sendLongClickEvent(bus,message);
        }
        // Returning false leaves the long click unconsumed, so other long-click handling still
        // runs.
        return false;
    }
}
