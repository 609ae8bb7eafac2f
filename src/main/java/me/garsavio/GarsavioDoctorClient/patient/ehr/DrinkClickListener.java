/*
 * Opens a four-option drinking-frequency dialog on click. The answer comes back through
 * DrinkChoiceListener, which gets this listener for access to the fragment and activity, plus the
 * drinkTV text as it was when the dialog opened.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.ChoiceDialogFragment;

final class DrinkClickListener implements View.OnClickListener {

	final HabitFragment fragment;
	final PatientHealthArchiveActivity activity;

	DrinkClickListener(HabitFragment  fragment, PatientHealthArchiveActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		String selectedItem = this.fragment.drinkTV.getText().toString();
		
		ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
		
		// Button order fixes the index DrinkChoiceListener switches on, so reordering here must be
		// mirrored there.
		choiceDialog.addButton(this.activity.getString(R.string.never));
		choiceDialog.addButton(this.activity.getString(R.string.occasinal));
		choiceDialog.addButton(this.activity.getString(R.string.usual));
		choiceDialog.addButton(this.activity.getString(R.string.everyday));
		choiceDialog.setTitle(this.activity.getString(R.string.drink_title));
		choiceDialog.setOnButtonClickListener(new DrinkChoiceListener(this, selectedItem));
		// Every habit dialog shown in these files uses this same tag.
		this.activity.showDialog(choiceDialog,
			"PatientHealthArchiveActivity.Dialog_choose");
	}
}
