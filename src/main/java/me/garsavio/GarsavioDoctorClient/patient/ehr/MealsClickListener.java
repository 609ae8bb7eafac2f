/*
 * Shows a yes/no meals dialog on click and hands the answer to a MealsChoiceListener. It is built
 * with this listener, which exposes the fragment and activity, and with the mealsTV text from
 * before the dialog.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.ChoiceDialogFragment;

final class MealsClickListener implements View.OnClickListener {

	final HabitFragment fragment;
	final PatientHealthArchiveActivity activity;

	MealsClickListener(HabitFragment  fragment, PatientHealthArchiveActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		String selectedItem = this.fragment.mealsTV.getText().toString();
		
		ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
		
		// Adding order sets the indexes MealsChoiceListener maps: yes is 0, no is 1.
		choiceDialog.addButton(this.activity.getString(R.string.yes));
		choiceDialog.addButton(this.activity.getString(R.string.no));
		choiceDialog.setTitle(this.activity.getString(R.string.meal_title));
		choiceDialog.setOnButtonClickListener(new MealsChoiceListener(this, selectedItem));
		this.activity.showDialog(choiceDialog, "PatientHealthArchiveActivity.Dialog_choose");
	}
}
