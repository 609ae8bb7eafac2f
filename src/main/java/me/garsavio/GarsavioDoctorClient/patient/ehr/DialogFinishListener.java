/*
 * Dialog button listener that finishes the disease history activity only when the reported
 * position is 0; any other position leaves it open.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final DiseaseHistoryActivity activity;

    DialogFinishListener(DiseaseHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int pos) {
        if (pos == 0) {
            this.activity.finish();
        }
    }
}
