/*
 * Dialog button handler for the bank account screen. Confirming asks the activity to check for
 * modifications and exit, and cancel does nothing here.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import me.garsavio.support.widget.CommonCustomDialog;

class BankAccountConfirmListener implements CommonCustomDialog.OnDialogButtonClickListener {
    final BankAccountSettingActivity activity;

    BankAccountConfirmListener(BankAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickConfirm(View v) {
        activity.checkModifiedAndExit();
    }

    @Override
    public void onClickCancel(View v) {
    }
}
