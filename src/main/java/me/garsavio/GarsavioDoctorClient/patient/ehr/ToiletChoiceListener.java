/*
 * Applies the toilet answer: yes hides and empties the unusual-symptoms row, while no shows it.
 * toiletTV gets the label, and the habit page is marked unsaved, only when the label differs from
 * the text captured when the dialog opened.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

class ToiletChoiceListener implements DialogInterface.OnClickListener {

	final String selectedItem;
	final ToiletClickListener listener;

	ToiletChoiceListener(ToiletClickListener listener, String selectedItem) {
		this.listener = listener;
		this.selectedItem = selectedItem;
	}

	public void onClick(DialogInterface dialog, int which) {
		String result = "";
		// Cases follow the yes/no order in ToiletClickListener; any other index leaves result
		// empty and the rows untouched.
		switch (which) {
			case 0:
				result = this.listener.activity.getResources().getString(R.string.yes);
				this.listener.fragment.toiletUnusualDivider.setVisibility(View.GONE);
				this.listener.fragment.toiletUnusualSymptomsLayout.setVisibility(View.GONE);
				this.listener.fragment.toiletUnusualSymptomsTV.setText("");
				break;
			case 1:
				result = this.listener.activity.getResources().getString(R.string.no);
				this.listener.fragment.toiletUnusualDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.toiletUnusualSymptomsLayout.setVisibility(View.VISIBLE);
				break;
		}

		if (!this.selectedItem.equals(result)) {
			this.listener.fragment.toiletTV.setText(result);
			this.listener.fragment.habitPageUnsaved = true;
		}
	}
}
