/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed,
 * and takes no other action.
 */
package me.garsavio.qa.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HospitalChooseFragment fragment;

    DismissDialogListener(HospitalChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
