/*
 * Opens a yes/no sleep dialog on click. SleepChoiceListener receives this listener for its
 * fragment and activity, plus the sleepTV text captured now for later comparison.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.ChoiceDialogFragment;

final class SleepClickListener implements View.OnClickListener {

	final HabitFragment fragment;
	final PatientHealthArchiveActivity activity;

	SleepClickListener(HabitFragment  fragment, PatientHealthArchiveActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		String selectedItem = this.fragment.sleepTV.getText().toString();
		
		ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
		
		// Index 0 (yes) and 1 (no) here decide which rows SleepChoiceListener shows, so keep the
		// order in step with it.
		choiceDialog.addButton(this.activity.getString(R.string.yes));
		choiceDialog.addButton(this.activity.getString(R.string.no));
		choiceDialog.setTitle(this.activity.getString(R.string.sleep_title));
		choiceDialog.setOnButtonClickListener(new SleepChoiceListener(this, selectedItem));
		this.activity.showDialog(choiceDialog, "PatientHealthArchiveActivity.Dialog_choose");
	}
}
