/*
 * Sends a click on a view to EHRPregnancyDetailActivity.onFeedTime. The click is reported to
 * NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedTimeClickListener implements View.OnClickListener {
    final EHRPregnancyDetailActivity activity;

    FeedTimeClickListener(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity) {
        activity = paramEHRPregnancyDetailActivity;
    }

    public void onClick(View paramView) {
        // The trace call runs first, so the click is recorded even if the activity handler then
        // throws.
        NBSEventTrace.onClickEvent(paramView);
        activity.onFeedTime(paramView);
    }
}
