/*
 * Opens a patient card screen on click and passes the problem's user id under the key patient_id.
 * It picks one of three activities from flags on the captured Problem, after first reporting the
 * click to the NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.patient.NormalPatientCardActivity;
import me.garsavio.patient.NormalPatientCardToAddActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.problem.Problem;

class PatientCardClickListener implements View.OnClickListener {
    final VideoServiceStatusActivity activity;
    final Problem problem;

    PatientCardClickListener(VideoServiceStatusActivity activity, Problem problem) {
        this.activity = activity;
        this.problem = problem;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The personal-doctor flag is checked first, so a problem flagged both personal and mine
        // opens the private card screen.
        if(this.problem.mIsPersonalDocPatient) {
            NV.o(this.activity, PrivatePatientCardActivity.class, "patient_id", this.problem.mUserId);
        } else if(this.problem.mIsMyPatient) {
            NV.o(this.activity, NormalPatientCardActivity.class, "patient_id", this.problem.mUserId);
        } else {
            NV.o(this.activity, NormalPatientCardToAddActivity.class, "patient_id", this.problem.mUserId);
        }

    }
}
