/*
 * Forwards clicks on the input bar's audio button to InputBarFragment.onAudioClicked after
 * reporting each click to NBSEventTrace; InputBarFragment$$Processor creates one per bound view.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AudioClickListener implements View.OnClickListener {
    final InputBarFragment$$Processor processor;
    final InputBarFragment fragment;

    AudioClickListener(InputBarFragment$$Processor processor, InputBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is reported first, then the fragment handles it.
        NBSEventTrace.onClickEvent(v);
        fragment.onAudioClicked(v);
    }
}
