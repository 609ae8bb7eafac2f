/*
 * Click listener that records the click through NBSEventTrace and then dismisses the Dialog it was
 * constructed with.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissListener implements View.OnClickListener {
    final PersonalVolunteerSettingActivity activity;
    final Dialog dialog;

    DialogDismissListener(PersonalVolunteerSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dialog.dismiss();
    }
}
