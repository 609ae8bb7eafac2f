/*
 * Turns a click on a topic card into a MediaMessageEvent carrying the captured message, posted on
 * the holder's event bus after NBSEventTrace records the click.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.chatcommon.event.ChatEvents;

class TopicPostMessageListener implements View.OnClickListener {

    final TopicPostViewHolder viewHolder;
    final TopicCardMessage item;

    TopicPostMessageListener(TopicPostViewHolder holder, TopicCardMessage message){
        this.viewHolder = holder;
        this.item = message;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            viewHolder.param.eventBus.post(new ChatEvents.MediaMessageEvent(item));
        }
    }
