/*
 * Forwards a click on a doctor's posted text bubble to the holder's event bus as a
 * MediaMessageEvent that carries the message captured at construction.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.chatcommon.event.ChatEvents;

class DoctorTextPostClickListener implements View.OnClickListener {

    final DoctorTextPostViewHolder viewHolder;
    final PostedTextMessage item;

    DoctorTextPostClickListener(DoctorTextPostViewHolder holder, PostedTextMessage postedTextMessage){
        this.viewHolder = holder;
        this.item = postedTextMessage;
    }

        @Override
        public void onClick(View v) {
                // The click is reported to NBSEventTrace before posting, so it is traced even if
                // posting throws.
                NBSEventTrace.onClickEvent(v);
            viewHolder.param.eventBus.post(new ChatEvents.MediaMessageEvent(item));
        }
    }
