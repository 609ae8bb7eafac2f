/*
 * Click listener that traces the click and then triggers the favour screen's save; it holds only
 * the activity and keeps no state of its own.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FavorProblemSaveClickListener implements View.OnClickListener
{
    final FavorProblemActivity activity;
    
    FavorProblemSaveClickListener(final FavorProblemActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.save();
    }
}
