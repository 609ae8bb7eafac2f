/*
 * Click handler on SetMaxServiceDialog that records the click and dismisses the dialog. Unlike the
 * confirm handler, it reads no input and sets no count.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener {
    final SetMaxServiceDialog dialog;

    DialogDismissClickListener(SetMaxServiceDialog setMaxServiceDialog) {
        this.dialog = setMaxServiceDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
