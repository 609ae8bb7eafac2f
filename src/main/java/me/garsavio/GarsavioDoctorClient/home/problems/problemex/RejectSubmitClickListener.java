/*
 * Click listener that traces the click and then calls the reject screen's submit method; the
 * clicked view is not passed on.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectSubmitClickListener implements View.OnClickListener {
    final RejectActivity activity;
    
    RejectSubmitClickListener(final RejectActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSubmitClicked();
    }
}
