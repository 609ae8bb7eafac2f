/*
 * Closes the commit-failed alert raised when the submit request itself fails; pressing confirm
 * dismisses it and nothing is retried.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class SubmitFailedDismissListener implements DialogInterface.OnClickListener {
    final SubmitStatusListener statusListener;

    SubmitFailedDismissListener(SubmitStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
