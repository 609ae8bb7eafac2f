/*
 * Applies the yes/no meals answer: the matching label replaces mealsTV and marks the habit page
 * unsaved, but only when it differs from the text held when the dialog opened.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class MealsChoiceListener implements DialogInterface.OnClickListener {
	
	final String selectedItem;
	final MealsClickListener listener;

	MealsChoiceListener(MealsClickListener listener, String selectedItem) {
		this.listener = listener;
		this.selectedItem = selectedItem;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String result = "";
		// 0 and 1 match the yes/no button order in MealsClickListener.
		switch (which) {
			case 0:
				result = this.listener.activity.getResources().getString(R.string.yes);
				break;
			case 1:
				result = this.listener.activity.getResources().getString(R.string.no);
				break;
		}

		if (!this.selectedItem.equals(result)) {
			this.listener.fragment.mealsTV.setText(result);
			this.listener.fragment.habitPageUnsaved = true;
		}
		
	}
}
