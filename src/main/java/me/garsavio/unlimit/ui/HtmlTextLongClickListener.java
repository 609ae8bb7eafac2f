/*
 * On a long press, posts the HTML bubble's message wrapped in a MsgHolder on the event bus, if a
 * bus was given.
 */
package me.garsavio.unlimit.ui;

import android.view.View;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.unlimit.activity.MsgHolder;

class HtmlTextLongClickListener implements View.OnLongClickListener {
    final ChatTextContentView view;
    final EventBus bus;
    final ChatMessage msg;

    HtmlTextLongClickListener(final ChatTextContentView view
            , final EventBus bus
            , final ChatMessage msg) {
        this.view = view;
        this.bus = bus;
        this.msg = msg;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (bus != null) {
            bus.post(new MsgHolder(msg));
        }
        // Returning false marks the long press unhandled, so the view's default long-press
        // handling may still run.
        return false;
    }
}
