package me.garsavio.qa.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final ProblemChatActivity activity;

	DialogConfirmListener(ProblemChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button on this dialog leaves the activity.
		this.activity.superOnBackPressed();
	}
}
