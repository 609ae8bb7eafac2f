/*
 * Opens the delete-patient dialog on the patient card. It closes the activity's dropdown if it is
 * showing, then stores a new DeletePatientDialog in activity.mDeletePatientDialog and shows it
 * tagged with its class name.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeletePatientClickListener implements View.OnClickListener {
    final NormalPatientCardActivity activity;
    DeletePatientClickListener(final NormalPatientCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.mDropdown != null && activity.mDropdown.isShowing()) {
            activity.mDropdown.dismiss();
        }
        activity.mDeletePatientDialog = new DeletePatientDialog();
        activity.showDialog(activity.mDeletePatientDialog, DeletePatientDialog.class.getName());
    }
}
