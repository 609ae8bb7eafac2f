/*
 * Click handler bound to one WearBigImageDialog. It dismisses the dialog whichever view was
 * clicked.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Dialog;

import android.view.View;

/**
 * The close icon dismisses the big image dialog.
 */
class CloseClickListener implements View.OnClickListener {
    private final WearBigImageDialog mDialog;

    CloseClickListener(WearBigImageDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
