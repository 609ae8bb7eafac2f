/*
 * Click listener bound to one tag string; each click is traced and then asks the favour screen to
 * remove that tag.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FavorProblemRemoveTagClickListener implements View.OnClickListener {
    final FavorProblemActivity activity;
    /**
     * The tag is fixed at construction, so each tag view needs its own listener instance.
     */
    final String tag;
    
    FavorProblemRemoveTagClickListener(final FavorProblemActivity activity, final String tag) {
        super();
        this.activity = activity;
        this.tag = tag;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.removeTag(this.tag);
    }
}
