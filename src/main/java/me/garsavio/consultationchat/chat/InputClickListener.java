/*
 * Handles a tap on the chat input field: it closes the more panel and posts InputFocusEvent on the
 * host's event bus.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.foundation.event.EventBus2;

class InputClickListener implements View.OnClickListener {
    final ConsultationInputBarFragment fragment;

    InputClickListener(ConsultationInputBarFragment consultationInputBarFragment) {
        this.fragment = consultationInputBarFragment;
    }

    @Override
    public void onClick(View view) {
        // Every tap is recorded with NBSEventTrace first.
        NBSEventTrace.onClickEvent(view);
        this.fragment.mMoreLayout.setVisibility(View.GONE);
        EventBus2 eventBus2 = this.fragment.activity.getEventBus();
        // A tap on an already focused field raises no focus change, so this post covers that case.
        eventBus2.post(new ConsultationInputBarFragment.InputFocusEvent());
    }
}
