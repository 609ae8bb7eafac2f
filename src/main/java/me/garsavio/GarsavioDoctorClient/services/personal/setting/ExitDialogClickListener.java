/*
 * Dialog choice handler for the clinic location screen that closes the activity only when the
 * chosen index is 0.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ClinicDetailLocationActivity activity;

    ExitDialogClickListener(ClinicDetailLocationActivity clinicDetailLocationActivity) {
        this.activity = clinicDetailLocationActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other value, including the negative BUTTON_ constants of DialogInterface, leaves the
        // activity open.
        if (i == 0) {
            this.activity.finish();
        }
    }
}
