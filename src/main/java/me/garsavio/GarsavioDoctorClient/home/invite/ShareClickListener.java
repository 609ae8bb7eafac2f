/*
 * Forwards clicks to ExaminationCardActivity.onShare after NBSEventTrace has recorded them. The
 * activity is fixed at construction.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareClickListener implements View.OnClickListener {
    final ExaminationCardActivity activity;

    ShareClickListener(ExaminationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.onShare();
    }
}
