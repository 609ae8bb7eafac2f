/*
 * Decides what the save button on the show-or-modify screen does by comparing the current key and
 * value text with the baselines stored when the item loaded.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveOrFinishClickListener implements View.OnClickListener {
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    SaveOrFinishClickListener(KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Nothing changed: just close, otherwise submit the edit
        if (this.activity.mKeyContent.equals(this.activity.mKeyContentTV.getText().toString()) && this.activity.mValueContent.equals(this.activity.mValueContentTV.getText().toString())) {
            this.activity.finish();
            return;
        }

        // The texts must match exactly. With a baseline of Fever and a blank value, fields holding
        // Fever and cough send the update, and even an added space counts as a change.
        this.activity.updateKeyValueItem();
    }

}
