/*
 * Dialog listener for the add activity that finishes it only when button index 0 is chosen; any
 * other index leaves the activity open.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final KeyValueEditTextLayoutAddActivity activity;

    CloseDialogClickListener(KeyValueEditTextLayoutAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        if (whichButton == 0) {
            activity.finish();
        }
    }
}
