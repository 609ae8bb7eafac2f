/*
 * Handles the reply that loads an existing item into KeyValueEditTextLayoutShowOrModifyActivity.
 * On success it fills the view from a SurgeryRecord and stores the loaded name and remarks as the
 * baseline that SaveOrFinishClickListener compares against. On a missing reply or a failure it
 * shows a load error and closes the screen.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.patient.profile.SurgeryRecord;
import me.garsavio.support.network.NetworkOperation;

class LoadKeyValueCallback implements NetworkOperation.OperationCallback {
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    LoadKeyValueCallback(KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
                                         NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            Object content = result.getResponseContent();
            if (content == null) {
                Toast.makeText(this.activity.getApplicationContext(),
                        "获取数据失败!", Toast.LENGTH_SHORT).show();
            } else {
                SurgeryRecord record = (SurgeryRecord) content;
                this.activity.updateView(record);
                this.activity.mKeyContentTV.setHint("*必填");
                this.activity.mKeyContent = record.info.mName;
                // Null remarks become an empty string, so the baseline matches an empty value
                // field's text and an untouched screen counts as unchanged.
                this.activity.mValueContent = record.info.mRemarks == null ? "" : record.info.mRemarks;
            }
            return;
        }
        this.operationExecutedFailed(operation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation,
                                        Exception exception) {
        Toast.makeText(this.activity.getApplicationContext(),
                "获取数据失败!", Toast.LENGTH_SHORT).show();
        // Finishing here keeps the user off a screen that has no loaded data.
        this.activity.finish();
    }
}
