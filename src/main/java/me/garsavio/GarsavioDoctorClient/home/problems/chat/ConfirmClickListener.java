/*
 * Click handler for a referral dialog's confirm button. It reports the click to NBSEventTrace,
 * closes the dialog, then runs the dialog's onConfirm action.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {

    final ReferralDialog dialog;

    ConfirmClickListener(ReferralDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The dialog is dismissed before onConfirm runs, so any screen change started by the
        // confirm action happens with the dialog already closed.
        dialog.dismiss();
        dialog.onConfirm();
    }
}
