/*
 * Builds and shows a three-button choice dialog for the patient's health status. It attaches a
 * HealthStatusChoiceListener that holds this listener, so the choice can reach the fragment.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.ChoiceDialogFragment;

class HealthStatusClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;

    HealthStatusClickListener(HealthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ChoiceDialogFragment dlg = new ChoiceDialogFragment();
        // The button order fixes the indices the choice listener switches on: good is 0, general
        // is 1, bad is 2. Reordering these lines needs the same change there.
        dlg.addButton(this.fragment.getString(R.string.good));
        dlg.addButton(this.fragment.getString(R.string.general));
        dlg.addButton(this.fragment.getString(R.string.bad));
        dlg.setTitle(this.fragment.getString(R.string.health_status_title));
        dlg.setOnButtonClickListener(new HealthStatusChoiceListener(this));
        this.fragment.showDialog(dlg, "PatientHealthArchiveActivity.Dialog_choose");
    }
}
