/*
 * Click listener that traces the click and then passes the summary activity, the
 * GarsavioWapActivity class and three key/value pairs to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class ProblemSummaryIntroClickListener implements View.OnClickListener
{
    final ProblemSummaryActivity activity;
    
    ProblemSummaryIntroClickListener(final ProblemSummaryActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        // Arguments after the class alternate key and value: b1 with 1, c3 with the localized
        // introduction string, and c2 with a relative site path.
        NV.o(this.activity, GarsavioWapActivity.class, "b1", Integer.valueOf(1), "c3", this.activity.getString(R.string.problem_summary_introduction), "c2", "/n_sub_site/doctor/doctor_summary");
    }
}
