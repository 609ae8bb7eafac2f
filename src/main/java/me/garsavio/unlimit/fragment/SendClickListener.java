/*
 * Forwards clicks on the input bar's send view to InputBarFragment.onSendClicked, reporting each
 * click to NBSEventTrace first; InputBarFragment$$Processor creates it.
 */
package me.garsavio.unlimit.fragment;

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
    public void onClick(View v) {
        // The click is reported before the fragment checks and posts the text.
        NBSEventTrace.onClickEvent(v);
        fragment.onSendClicked(v);
    }
}
