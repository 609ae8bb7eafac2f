/*
 * Click listener that MoreProblemActivity$$Processor puts on the problem_more_tv_summary view:
 * each click first passes the view to NBSEventTrace.onClickEvent, then forwards it to
 * MoreProblemActivity.onSummaryViewClick.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryClickListener implements View.OnClickListener {
    final MoreProblemActivity$$Processor processor;
    final MoreProblemActivity activity;

    SummaryClickListener(MoreProblemActivity$$Processor moreProblemActivity$$Processor, MoreProblemActivity moreProblemActivity) {
        this.processor = moreProblemActivity$$Processor;
        this.activity = moreProblemActivity;
    }

    @Override
    public void onClick(View v) {
        // Tracing comes first, so the click is recorded even when the activity handler throws.
        NBSEventTrace.onClickEvent(v);
        this.activity.onSummaryViewClick(v);
    }
}
