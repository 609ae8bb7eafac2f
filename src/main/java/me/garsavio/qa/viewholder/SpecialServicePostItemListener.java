/*
 * Turns a click on a service card message into a PostViewEvent carrying that message. The event is
 * posted on the holder's event bus after NBSEventTrace records the click.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.ServiceCardMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class SpecialServicePostItemListener implements View.OnClickListener {

    final SpecialServicePostViewHolder viewHolder;
    final ServiceCardMessage item;

    SpecialServicePostItemListener(SpecialServicePostViewHolder holder, ServiceCardMessage message){
        this.viewHolder = holder;
        this.item = message;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            viewHolder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(item));
        }
    }
