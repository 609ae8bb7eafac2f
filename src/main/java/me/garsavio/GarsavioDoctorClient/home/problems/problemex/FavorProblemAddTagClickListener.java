/*
 * Click listener that records the click with the event tracer and then forwards the clicked view
 * to the favour screen's add-tag handler.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FavorProblemAddTagClickListener implements View.OnClickListener {
    final FavorProblemActivity activity;
    final FavorProblemActivity$$Processor processor;
    
    FavorProblemAddTagClickListener(final FavorProblemActivity$$Processor processor, final FavorProblemActivity favorProblemActivity) {
        this.processor = processor;
        this.activity = favorProblemActivity;
    }
    
    public void onClick(final View view) {
        // The tracer is told about the click before the activity handler runs.
        NBSEventTrace.onClickEvent(view);
        this.activity.onAddTagClick(view);
    }
}
