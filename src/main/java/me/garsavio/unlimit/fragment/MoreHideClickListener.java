/*
 * On click, reports the click to tracing, hides the fragment's more panel and then posts a
 * SendEvent on the fragment's event bus.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreHideClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    MoreHideClickListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.mMoreLayout.setVisibility(View.GONE);
        // The SendEvent is posted on each click, even when the panel was already hidden.
        fragment.mEventBus.post(new InputBarFragment.SendEvent());
    }
}
