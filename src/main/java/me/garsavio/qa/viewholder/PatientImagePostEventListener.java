/*
 * On a click on a patient's image post layout, traces the click and then posts a
 * UserLayoutClickEvent with no payload to the holder's event bus, naming no message.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.qa.activity.ProblemChatActivity;

class PatientImagePostEventListener implements View.OnClickListener {

    final PatientImagePostViewHolder viewHolder;

    PatientImagePostEventListener(PatientImagePostViewHolder patientImagePostViewHolder) {
        this.viewHolder = patientImagePostViewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        viewHolder.param.eventBus.post(new ProblemChatActivity.UserLayoutClickEvent());
    }
}
