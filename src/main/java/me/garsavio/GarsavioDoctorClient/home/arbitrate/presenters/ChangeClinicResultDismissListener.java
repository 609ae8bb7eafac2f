/*
 * Closes the alert showing the server's message for a rejected clinic change; pressing confirm
 * only dismisses it and triggers nothing else.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class ChangeClinicResultDismissListener implements DialogInterface.OnClickListener {
    final ChangeClinicStatusListener statusListener;

    ChangeClinicResultDismissListener(ChangeClinicStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
