/*
 * Sends the entered bank account details once the user confirms a dialog. The constructor captures
 * the form values, and confirm starts the submit request, while cancel does nothing.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import me.garsavio.support.R;
import me.garsavio.support.widget.CommonCustomDialog;

class AccountConfirmListener implements CommonCustomDialog.OnDialogButtonClickListener {
    final BankAccountSettingActivity activity;
    final String idNumber;
    final String bankAccount;
    final String bankName;
    final String bankChooseName;

    AccountConfirmListener(BankAccountSettingActivity activity, String idNumber, String bankAccount,
                           String bankName, String bankChooseName) {
        this.activity = activity;
        this.idNumber = idNumber;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.bankChooseName = bankChooseName;
    }
    @Override
    public void onClickConfirm(View view) {
        // The loading hint is shown before the request is queued. The activity serves both as the
        // context and as the callback that receives the result.
        activity.showDialog(R.string.loading_hint, "submitting");
        ProfileOperation.setAccountInfo(activity, idNumber,
                bankAccount,
                bankName, bankChooseName, activity);
    }

    @Override
    public void onClickCancel(View view) {
    }
}
