/*
 * Dismisses the dialog given at construction whenever the view it listens on is clicked; the
 * clicked view itself is never read.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {
    private final Dialog mDialog;

    CancelClickListener(Dialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
