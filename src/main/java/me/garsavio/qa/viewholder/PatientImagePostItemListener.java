package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chat.message.ReceivedAudioMessage;
import me.garsavio.qa.activity.ProblemChatActivity;

/**
 * Posts a PostViewEvent that wraps the captured ReceivedAudioMessage to the holder's event bus
 * whenever the bound view is clicked, after reporting the click to NBSEventTrace.
 */
class PatientImagePostItemListener implements View.OnClickListener {

    final PatientImagePostViewHolder viewHolder;
    final ReceivedAudioMessage item;

    PatientImagePostItemListener(PatientImagePostViewHolder patientImagePostViewHolder, ReceivedAudioMessage message) {
        this.viewHolder = patientImagePostViewHolder;
        // Captured once, so the listener must be replaced whenever the holder binds a different
        // message.
        this.item = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        viewHolder.param.eventBus.post(new ProblemChatActivity.PostViewEvent(item));
    }
}
