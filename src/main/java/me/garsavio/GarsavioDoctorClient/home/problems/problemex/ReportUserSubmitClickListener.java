/*
 * Click listener that traces the click and passes the clicked view to the report screen's submit
 * method; it also keeps the processor given at construction.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReportUserSubmitClickListener implements View.OnClickListener {
    final ReportUserActivity activity;
    final ReportUserActivity$$Processor processor;
    
    ReportUserSubmitClickListener(final ReportUserActivity$$Processor reportUserActivity$$Processor, final ReportUserActivity activity) {
        this.processor = reportUserActivity$$Processor;
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.submit(view);
    }
}
