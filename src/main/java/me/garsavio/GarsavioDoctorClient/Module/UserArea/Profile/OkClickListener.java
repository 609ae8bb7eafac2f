/*
 * Click handler bound to one BankSettingAuthDialog. It ignores the clicked view and hands the
 * click to the dialog's onOkClicked.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Profile;

import android.view.View;

/**
 * OK checks the typed password.
 */
class OkClickListener implements View.OnClickListener {
    private final BankSettingAuthDialog mDialog;

    OkClickListener(BankSettingAuthDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.onOkClicked();
    }
}
