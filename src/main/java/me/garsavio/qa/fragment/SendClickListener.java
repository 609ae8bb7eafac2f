/*
 * Forwards clicks to the owning InputBarFragment: the view goes to NBSEventTrace.onClickEvent,
 * then onSendClicked runs. Like the audio and more handlers, it passes the clicked view on to the
 * fragment.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendClickListener implements View.OnClickListener {
    final InputBarFragment$$Processor processor;
    final InputBarFragment fragment;

    SendClickListener(InputBarFragment$$Processor processor, InputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onSendClicked(view);
    }
}
