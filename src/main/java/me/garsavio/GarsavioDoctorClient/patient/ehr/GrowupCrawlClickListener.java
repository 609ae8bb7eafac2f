/*
 * Sends a click on a view to EHRPregnancyDetailActivity.onGrowupCrawl. The click is reported to
 * NBSEventTrace before it is forwarded.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GrowupCrawlClickListener implements View.OnClickListener {
    final EHRPregnancyDetailActivity activity;

    GrowupCrawlClickListener(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity) {
        activity = paramEHRPregnancyDetailActivity;
    }

    public void onClick(View paramView) {
        // The trace call runs first, so the click is recorded even if the activity handler then
        // throws.
        NBSEventTrace.onClickEvent(paramView);
        activity.onGrowupCrawl(paramView);
    }
}
