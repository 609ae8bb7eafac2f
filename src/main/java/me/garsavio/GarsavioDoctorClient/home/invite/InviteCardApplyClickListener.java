/*
 * Sends clicks on the card application's submit control to InviteCardApplyActivity.onClickSubmit,
 * after NBSEventTrace has logged them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InviteCardApplyClickListener implements View.OnClickListener {
    final InviteCardApplyActivity$$Processor processor;
    final InviteCardApplyActivity activity;

    InviteCardApplyClickListener(final InviteCardApplyActivity$$Processor processor, final InviteCardApplyActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Logging comes first, so the click is recorded even if submission throws.
        NBSEventTrace.onClickEvent(view);
        activity.onClickSubmit(view);
    }
}
