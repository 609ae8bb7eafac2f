/*
 * Closes the AddNewGroupDialog it was built with when the bound view is tapped, after reporting
 * the click to NBSEventTrace.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {
    final AddNewGroupDialog dialog;

    DismissDialogClickListener(AddNewGroupDialog addNewGroupDialog) {
        this.dialog = addNewGroupDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
