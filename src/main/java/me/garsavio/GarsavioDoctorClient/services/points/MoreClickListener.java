/*
 * Click listener that ProblemListTabActivity.initTabs sets on the problem_iv_more view; after
 * passing the view to NBSEventTrace.onClickEvent, it hands the tab activity and
 * MoreProblemActivity.class to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class MoreClickListener implements View.OnClickListener {
    final ProblemListTabActivity activity;

    MoreClickListener(ProblemListTabActivity problemListTabActivity) {
        this.activity = problemListTabActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The argument array is empty, so this call supplies no KEY_SHOULD_SHOW_APPEAL_BUTTON
        // value.
        NV.o(this.activity, MoreProblemActivity.class, new Object[0]);
    }
}
