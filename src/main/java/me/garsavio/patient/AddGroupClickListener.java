/*
 * Click handler that opens the add-group dialog from the patient fragment. It first closes the
 * fragment's dropdown if it is showing, then builds a fresh AddNewGroupDialog each time.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddGroupClickListener implements View.OnClickListener {
    final PatientFragment fragment;

    AddGroupClickListener(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.mDropdown != null && fragment.mDropdown.isShowing()) {
            fragment.mDropdown.dismiss();
        }
        fragment.mAddNewGroupDialog = new AddNewGroupDialog();
        // The fragment itself receives the entered name through addNewGroup.
        fragment.mAddNewGroupDialog.setClickOKListener(fragment);
        fragment.showDialog(fragment.mAddNewGroupDialog, "mAddNewGroupDialog");
    }
}
