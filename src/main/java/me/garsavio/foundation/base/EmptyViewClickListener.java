/*
 * Retries loading when the empty view is clicked, but only while the controller's status is ERROR
 * and a retry listener was given; clicks in any other state do nothing.
 */
package me.garsavio.foundation.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyViewClickListener implements View.OnClickListener {
    final ListViewStatusController owner;

    EmptyViewClickListener(ListViewStatusController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.status == ListViewStatusController.ListStatus.ERROR) {
            if (owner.listener != null) {
                owner.listener.retryLoadingList();
            }
        }
    }
}
