/*
 * Dismisses the bank card hint by the empty tag it was shown under, whichever button was pressed.
 */
package me.garsavio.support.utils.profile;

import android.content.DialogInterface;

class HintDialogDismissListener implements DialogInterface.OnClickListener {
    final BankCardHintClickListener parent;

    HintDialogDismissListener(BankCardHintClickListener paramBankCardHintClickListener) {
        this.parent = paramBankCardHintClickListener;
    }


    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.parent.activity.dismissDialog("");
    }
}
