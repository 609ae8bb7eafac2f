/*
 * Forwards clicks on the input bar's more button to InputBarFragment.onMoreClickedEvent, reporting
 * each click to NBSEventTrace first; InputBarFragment$$Processor creates it.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreClickListener implements View.OnClickListener {
    final InputBarFragment$$Processor processor;
    final InputBarFragment fragment;

    MoreClickListener(InputBarFragment$$Processor processor, InputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the fragment toggles the more panel.
        NBSEventTrace.onClickEvent(v);
        fragment.onMoreClickedEvent(v);
    }
}
