/*
 * Applies the sleep-regularity answer from the dialog built by SleepClickListener. Both answers
 * show the sleep-length row; yes hides and clears the irregular-reason row, while no shows it. The
 * label is written to sleepTV, with habitPageUnsaved set, only when it differs from the text held
 * when the dialog opened.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

class SleepChoiceListener implements DialogInterface.OnClickListener {
	final String selectedItem;
	final SleepClickListener listener;

	SleepChoiceListener(SleepClickListener listener, String selectedItem) {
		this.listener = listener;
		this.selectedItem = selectedItem;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String result = "";
		switch (which) {
			case 0:
				// Visibility and clearing run before the change check, so they apply even if the
				// same answer is picked again.
				result = this.listener.activity.getResources().getString(R.string.yes);
				this.listener.fragment.sleepLengthLayout.setVisibility(View.VISIBLE);
				this.listener.fragment.sleepLengthDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.sleepIrregularReasonDivider.setVisibility(View.GONE);
				this.listener.fragment.sleepIrregularReasonLayout.setVisibility(View.GONE);
				this.listener.fragment.sleepIrregularReasonTV.setText("");
				break;
			case 1:
				result = this.listener.activity.getResources().getString(R.string.no);
				this.listener.fragment.sleepLengthLayout.setVisibility(View.VISIBLE);
				this.listener.fragment.sleepLengthDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.sleepIrregularReasonDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.sleepIrregularReasonLayout.setVisibility(View.VISIBLE);
				break;
		}

		if (!this.selectedItem.equals(result)) {
			this.listener.fragment.sleepTV.setText(result);
			this.listener.fragment.habitPageUnsaved = true;
		}
		
	}
}
