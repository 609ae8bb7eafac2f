/*
 * Click handler bound to one BankSettingAuthDialog. It dismisses the dialog without looking at the
 * typed password.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Profile;

import android.view.View;

/**
 * Cancel closes the password dialog.
 */
class CancelClickListener implements View.OnClickListener {
    private final BankSettingAuthDialog mDialog;

    CancelClickListener(BankSettingAuthDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
