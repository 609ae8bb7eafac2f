/*
 * Closes the alert shown when the change-clinic request fails; pressing confirm only dismisses it,
 * with no retry.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class ChangeClinicErrorDismissListener implements DialogInterface.OnClickListener {
    final ChangeClinicStatusListener statusListener;

    ChangeClinicErrorDismissListener(ChangeClinicStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
