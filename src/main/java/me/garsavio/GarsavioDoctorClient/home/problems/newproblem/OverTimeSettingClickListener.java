/*
 * Opens ProblemStatusSettingActivity through NV.o on click and finishes the
 * ProblemOverTimeActivity that owns the listener, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class OverTimeSettingClickListener implements View.OnClickListener{
    final ProblemOverTimeActivity activity;
    
    OverTimeSettingClickListener(ProblemOverTimeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(activity, ProblemStatusSettingActivity.class);
        // Finishing here means leaving the settings screen does not land back on this activity.
        activity.finish();
    }
}
