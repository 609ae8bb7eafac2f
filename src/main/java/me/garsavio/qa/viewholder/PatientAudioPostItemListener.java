/*
 * Turns a click on a patient's attachment post into a PostViewEvent that carries the captured
 * message, posted on the holder's event bus after the click is traced.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.ReceivedAttachmentMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

class PatientAudioPostItemListener implements View.OnClickListener {

    final PatientAudioPostViewHolder viewHolder;
    final ReceivedAttachmentMessage item;

    PatientAudioPostItemListener(PatientAudioPostViewHolder patientAudioPostViewHolder, ReceivedAttachmentMessage message) {
        this.viewHolder = patientAudioPostViewHolder;
        // The message is fixed when the listener is built, so a holder bound to a different
        // message needs a new listener.
        this.item = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        viewHolder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(item));
    }
}
