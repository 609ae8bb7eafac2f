/*
 * Cancel handler for a dialog opened from the bank account screen: after recording the click for
 * tracing, it simply dismisses the dialog it was built with.
 */
package me.garsavio.support.utils.profile;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCancelListener implements View.OnClickListener {
    final BankAccountSettingActivity activity;
    final Dialog dialog;

    DialogCancelListener(BankAccountSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
