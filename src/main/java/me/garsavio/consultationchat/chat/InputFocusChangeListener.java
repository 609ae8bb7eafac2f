/*
 * Closes the more panel and posts InputFocusEvent when the input field gains focus. Losing focus
 * does nothing.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import me.garsavio.foundation.event.EventBus2;

class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ConsultationInputBarFragment fragment;

    InputFocusChangeListener(ConsultationInputBarFragment consultationInputBarFragment) {
        this.fragment = consultationInputBarFragment;
    }

    @Override
    public void onFocusChange(View view, boolean bl) {
        // Only the gain of focus is acted on.
        if (bl) {
            this.fragment.mMoreLayout.setVisibility(View.GONE);
            EventBus2 eventBus2 = this.fragment.activity.getEventBus();
            eventBus2.post(new ConsultationInputBarFragment.InputFocusEvent());
        }
    }
}
