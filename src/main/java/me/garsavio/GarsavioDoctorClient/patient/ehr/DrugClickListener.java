/*
 * Opens a yes/no dialog for the drug habit when clicked, passing itself and the current drugTV
 * text to a DrugChoiceListener that applies the answer to the fragment.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.ChoiceDialogFragment;

final class DrugClickListener implements View.OnClickListener {

	final HabitFragment fragment;
	final PatientHealthArchiveActivity activity;

	DrugClickListener(HabitFragment  fragment, PatientHealthArchiveActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// Snapshot of the shown value; DrugChoiceListener compares the chosen label against it to
		// decide whether the page became unsaved.
		String selectedItem = this.fragment.drugTV.getText().toString();
		
		ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
		
		choiceDialog.addButton(this.activity.getString(R.string.yes));
		choiceDialog.addButton(this.activity.getString(R.string.no));
		choiceDialog.setTitle(this.activity.getString(R.string.drugs_title));
		choiceDialog.setOnButtonClickListener(new DrugChoiceListener(this, selectedItem));
		this.activity.showDialog(choiceDialog, "PatientHealthArchiveActivity.Dialog_choose");
		}
}
