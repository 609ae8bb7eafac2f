/*
 * A click is only passed to NBSEventTrace.onClickEvent; no navigation or state change follows.
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Avatar taps are only recorded; they open nothing.
 */
class EmptyClickListener implements View.OnClickListener {
    final UnlimitViewHolder holder;

    EmptyClickListener(UnlimitViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
