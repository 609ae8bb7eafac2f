/*
 * Click listener for the input bar's send control: it reports each click through
 * NBSEventTrace.onClickEvent and then hands the view to the fragment's onSendClicked.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendClickListener implements View.OnClickListener {
    final ConsultationInputBarFragment$$Processor processor;
    final ConsultationInputBarFragment fragment;

    SendClickListener(ConsultationInputBarFragment$$Processor processor, ConsultationInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is reported before the fragment handles it.
        NBSEventTrace.onClickEvent(view);
        fragment.onSendClicked(view);
    }
}
