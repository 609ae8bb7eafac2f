/*
 * Handles the quit-group confirmation dialog. The choice passed as 0 dismisses the dialog and
 * quits the group; any other choice only dismisses it.
 */
package me.garsavio.doctorgroup;

import android.content.DialogInterface;

class QuitConfirmDialogListener implements DialogInterface.OnClickListener {

	final GroupDetailActivity activity;

	QuitConfirmDialogListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before quitGroup starts in the confirm branch.
		if (which == 0) {
			activity.dismissDialog("dialog_for_make_sure");
			activity.quitGroup();
		} else {
			activity.dismissDialog("dialog_for_make_sure");
		}
	}

}
