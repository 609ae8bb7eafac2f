/*
 * Closes the consult summary screen when the user confirms in the exit dialog. Any other choice
 * leaves the activity open.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final
    ConsultSumupActivity activity;

    ExitConfirmListener(ConsultSumupActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface p, int index) {
		// the first dialog item confirms leaving
		if (index == 0)
			activity.finish();
	}
}
