/*
 * Handles the "more" click. After the NBSEventTrace report it calls onMoreClick, then
 * onPhotoClicked, then posts a PlainEvent on the fragment's event bus, in that order.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputBarMoreClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    InputBarMoreClickListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onMoreClick();
        fragment.onPhotoClicked();
        fragment.mEventBus.post(new InputBarFragment.PlainEvent());
    }
}
