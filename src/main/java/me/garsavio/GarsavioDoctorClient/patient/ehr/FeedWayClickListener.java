/*
 * Sends a click on a view to EHRPregnancyDetailActivity.onFeedWay. The click is reported to
 * NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedWayClickListener implements View.OnClickListener {
    final EHRPregnancyDetailActivity activity;

    FeedWayClickListener(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity) {
        activity = paramEHRPregnancyDetailActivity;
    }

    public void onClick(View paramView) {
        // The trace call runs first, so the click is recorded even if the activity handler then
        // throws.
        NBSEventTrace.onClickEvent(paramView);
        activity.onFeedWay(paramView);
    }
}
