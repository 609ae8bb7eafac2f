/*
 * Handles the result of loading a disease history entry. A SurgeryRecord response is passed to
 * DiseaseHistoryActivity.updateView. A failed or empty response shows a fixed error toast and
 * closes the activity.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.patient.profile.SurgeryRecord;
import me.garsavio.support.network.NetworkOperation;

class DiseaseHistoryLoadListener implements NetworkOperation.OperationCallback {
    final DiseaseHistoryActivity activity;

    DiseaseHistoryLoadListener(DiseaseHistoryActivity paramDiseaseHistoryActivity) {
        activity = paramDiseaseHistoryActivity;
    }

    /**
     * operationExecutedSuccess also calls this with a null exception. Finishing here means the
     * screen does not stay open without data.
     */
    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
        Toast.makeText(activity.getApplicationContext(), "获取数据失败!", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        // A null result or null content takes the failure path, so the activity finishes instead
        // of showing empty fields.
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        Object content = paramOperationResult.getResponseContent();
        if (content == null) {
            Toast.makeText(activity.getApplicationContext(), "获取数据失败!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The cast assumes the request produced a SurgeryRecord; any other content type throws
            // ClassCastException.
            SurgeryRecord localSurgeryRecord = (SurgeryRecord) content;
            activity.updateView(localSurgeryRecord);
        }
    }
}
