/*
 * OK button handler for the bank-setting auth dialog: after recording the click for tracing, it
 * hands control to the dialog's onOkClicked.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AuthDialogOkListener implements View.OnClickListener {
    final BankSettingAuthDialog authDialog;

    AuthDialogOkListener(BankSettingAuthDialog authDialog) {
        this.authDialog = authDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        authDialog.onOkClicked();
    }
}
