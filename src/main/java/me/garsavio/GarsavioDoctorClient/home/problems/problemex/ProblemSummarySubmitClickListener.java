/*
 * Click listener that traces the click and passes the clicked view to the summary fragment's
 * submit handler; it also keeps the processor passed in.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProblemSummarySubmitClickListener implements View.OnClickListener {
    final ProblemSummaryFragment fragment;
    final ProblemSummaryFragment$$Processor processor;
    
    ProblemSummarySubmitClickListener(final ProblemSummaryFragment$$Processor problemSummaryFragment$$Processor, final ProblemSummaryFragment fragment) {
        this.processor = problemSummaryFragment$$Processor;
        this.fragment = fragment;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onSubmitClick(view);
    }
}
