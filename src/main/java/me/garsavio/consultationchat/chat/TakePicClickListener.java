/*
 * Click handler that passes the clicked view on to the fragment's onTakePicClickedEvent.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePicClickListener implements View.OnClickListener {
    final ConsultationInputBarFragment$$Processor processor;
    final ConsultationInputBarFragment fragment;

    TakePicClickListener(ConsultationInputBarFragment$$Processor processor, ConsultationInputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Reports the click to NBSEventTrace before the fragment handles it, so the trace call
        // runs even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        fragment.onTakePicClickedEvent(view);
    }
}
