/*
 * Close button handler for the bank-setting auth dialog: it records the click for tracing, then
 * dismisses the dialog.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AuthDialogCancelListener implements View.OnClickListener {
    final BankSettingAuthDialog authDialog;

    AuthDialogCancelListener(BankSettingAuthDialog authDialog) {
        this.authDialog = authDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        authDialog.dismiss();
    }
}
