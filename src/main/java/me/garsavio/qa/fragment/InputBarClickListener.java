/*
 * Click handler for the input bar. After the NBSEventTrace report it hides the more-options layout
 * with GONE and posts a DummyEvent on the fragment's event bus.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputBarClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    InputBarClickListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.mMoreLayout.setVisibility(View.GONE);
        fragment.mEventBus.post(new InputBarFragment.DummyEvent());
    }
}
