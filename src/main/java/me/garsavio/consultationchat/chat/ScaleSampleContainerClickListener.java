/*
 * Records a tap on the scale sample container, then hands the tap to the activity's
 * onScaleSampleImageContainerClicked.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScaleSampleContainerClickListener implements View.OnClickListener {
    /**
     * Holds the processor that attached the listener, next to the activity that handles the tap.
     */
    final ConsultationChatActivity$$Processor processor;
    final ConsultationChatActivity activity;

    ScaleSampleContainerClickListener(ConsultationChatActivity$$Processor processor, ConsultationChatActivity consultationChatActivity) {
        this.processor = processor;
        this.activity = consultationChatActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onScaleSampleImageContainerClicked(view);
    }
}
