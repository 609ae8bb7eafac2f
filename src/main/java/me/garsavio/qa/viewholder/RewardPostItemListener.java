/*
 * Turns a click on a reward message into a PostViewEvent carrying that message, posted on the
 * holder's event bus after NBSEventTrace records the click.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.RewardMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class RewardPostItemListener implements View.OnClickListener {

    final RewardPostViewHolder viewHolder;
    final RewardMessage item;

    RewardPostItemListener(RewardPostViewHolder holder, RewardMessage message){
        this.viewHolder = holder;
        this.item = message;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            viewHolder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(item));
        }
    }
