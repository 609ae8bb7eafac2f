/*
 * Reacts to the choice made in the drinking-frequency dialog built by DrinkClickListener. It maps
 * the button index to a label, shows or hides the consumption and years rows, and writes the label
 * to drinkTV, flagging the habit page unsaved when the label changed.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

class DrinkChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Text of drinkTV captured when the dialog was opened, compared with the new label to detect a
	 * change.
	 */
	final String selectedItem;
	final DrinkClickListener listener;
	
	DrinkChoiceListener(DrinkClickListener listener, String selectedItem) {
		this.listener = listener;
		this.selectedItem = selectedItem;
	}

	public void onClick(DialogInterface dialog, int which) {
		String result = "";
		// Indexes follow the addButton order in DrinkClickListener (never, occasional, usual,
		// everyday); any other index leaves result empty.
		switch (which) {
			case 0:
				result =  this.listener.activity.getResources().getString(R.string.never);
				break;
			case 1:
				result = this.listener.activity.getResources().getString(R.string.occasinal);
				break;
			case 2:
				result = this.listener.activity.getResources().getString(R.string.usual);
				break;
			case 3:
				result = this.listener.activity.getResources().getString(R.string.everyday);
				break;
		}

		// Never and occasional hide the consumption and years rows and empty them; this runs even
		// when the choice is unchanged.
		if (which == 0 || which == 1) {
			
			this.listener.fragment.drinkConsumptionDivider.setVisibility(View.GONE);
			this.listener.fragment.drinkConsumptionLayout.setVisibility(View.GONE);
			this.listener.fragment.drinkYearsDivider.setVisibility(View.GONE);
			this.listener.fragment.drinkYearsLayout.setVisibility(View.GONE);

			// 清空饮酒年限和饮酒量输入框
			this.listener.fragment.drinkConsumptionTV.setText("");
			this.listener.fragment.drinkYearsTV.setText("");
		} else {
			this.listener.fragment.drinkConsumptionDivider.setVisibility(View.VISIBLE);
			this.listener.fragment.drinkConsumptionLayout.setVisibility(View.VISIBLE);
			this.listener.fragment.drinkYearsDivider.setVisibility(View.VISIBLE);
			this.listener.fragment.drinkYearsLayout.setVisibility(View.VISIBLE);
		}
		if (!this.selectedItem.equals(result)) {

			this.listener.fragment.drinkTV.setText(result);
			this.listener.fragment.habitPageUnsaved = true;
		}
	}
}
