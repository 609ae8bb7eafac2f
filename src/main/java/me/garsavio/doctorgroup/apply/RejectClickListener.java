/*
 * Handles the reject button of one application row. A tap posts an ApplyEvent with the action
 * "reject" and that row's record on the default EventBus. GroupApplyListFragment receives the
 * event and asks the user to confirm.
 */
package me.garsavio.doctorgroup.apply;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import me.garsavio.groupapply.ApplyRecord;

class RejectClickListener implements View.OnClickListener {
    final ApplyDocListViewHolder holder;
    final ApplyRecord applyInfo;

    RejectClickListener(ApplyDocListViewHolder holder, ApplyRecord applyInfo) {
        this.holder = holder;
        this.applyInfo = applyInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        holder.eventBus = EventBus.getDefault();
        holder.eventBus.post(new GroupApplyListFragment.ApplyEvent("reject", applyInfo));
    }
}
