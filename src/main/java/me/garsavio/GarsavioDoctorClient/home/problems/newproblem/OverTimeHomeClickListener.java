/*
 * Handles a click by opening MainActivity through NV.o and then finishing the
 * ProblemOverTimeActivity that owns the listener, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class OverTimeHomeClickListener implements View.OnClickListener{
    final ProblemOverTimeActivity activity;
    OverTimeHomeClickListener(ProblemOverTimeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(activity, MainActivity.class);
        // Finishing after the start means Back from the main screen does not return here.
        activity.finish();
    }
}
