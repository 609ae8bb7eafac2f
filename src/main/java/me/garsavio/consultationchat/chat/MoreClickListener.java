/*
 * Click handler that passes the clicked view on to the fragment's onMoreClickedEvent.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreClickListener implements View.OnClickListener {
    final ConsultationInputBarFragment$$Processor processor;
    final ConsultationInputBarFragment fragment;

    MoreClickListener(ConsultationInputBarFragment$$Processor processor, ConsultationInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Reports the click to NBSEventTrace before the fragment handles it, so the trace call
        // runs even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        fragment.onMoreClickedEvent(view);
    }
}
