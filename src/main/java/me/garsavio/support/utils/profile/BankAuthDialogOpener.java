/*
 * Handles taps on the account screen's "modify" text and reports each click to the event tracing
 * hook. It opens a BankSettingAuthDialog seeded with the activity's current error message, using
 * the dialog's class name as the tag. BankSettingAuthListener is registered so that a successful
 * check reloads the account info.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankAuthDialogOpener implements View.OnClickListener {
    final BankAccountActivity activity;

    BankAuthDialogOpener(BankAccountActivity paramBankAccountActivity) {
        this.activity = paramBankAccountActivity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        BankSettingAuthDialog localBankSettingAuthDialog = new BankSettingAuthDialog(this.activity.mErrorMessage);
        localBankSettingAuthDialog.mCallBack = new BankSettingAuthListener(this);
        this.activity.showDialog(localBankSettingAuthDialog, BankSettingAuthDialog.class.getName());
    }
}
