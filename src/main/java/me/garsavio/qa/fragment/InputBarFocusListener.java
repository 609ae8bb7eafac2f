/*
 * When the input gains focus, this hides the more-options layout and posts a DummyEvent, the same
 * steps as the click handler; losing focus does nothing.
 */
package me.garsavio.qa.fragment;

import android.view.View;

class InputBarFocusListener implements View.OnFocusChangeListener {
    final InputBarFragment fragment;

    InputBarFocusListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.mMoreLayout.setVisibility(View.GONE);
            fragment.mEventBus.post(new InputBarFragment.DummyEvent());
        }
    }
}
