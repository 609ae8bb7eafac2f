/*
 * Closes the alert that shows the server's rejection message for a commit; pressing confirm only
 * dismisses it.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class SubmitErrorDismissListener implements DialogInterface.OnClickListener {
    final SubmitStatusListener statusListener;

    SubmitErrorDismissListener(SubmitStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
