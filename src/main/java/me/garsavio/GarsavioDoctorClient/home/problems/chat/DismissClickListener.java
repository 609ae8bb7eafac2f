/*
 * Click handler for a referral dialog's cancel button. It reports the click to NBSEventTrace and
 * dismisses the dialog without running onConfirm.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {

    final ReferralDialog dialog;

    DismissClickListener(ReferralDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
