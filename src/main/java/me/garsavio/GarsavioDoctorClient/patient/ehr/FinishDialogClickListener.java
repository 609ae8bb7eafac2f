/*
 * Dialog listener for the show-or-modify activity that finishes it only on button index 0; other
 * buttons leave it open.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    FinishDialogClickListener(KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        if (whichButton == 0) {
            this.activity.finish();
        }
    }

}
