/*
 * Fills the diagnosis count view of PrivatePatientCardActivity from a PatientCount reply. A null
 * result or null content shows the record-count error toast. A reply with content writes count
 * into mDiagnoseCntTV and shows nothing else.
 */
package me.garsavio.patient;

import me.garsavio.clinic.group.PatientCount;
import me.garsavio.support.network.NetworkOperation;

class DiagnoseCountCallback implements NetworkOperation.OperationCallback {
    final PrivatePatientCardActivity activity;

    DiagnoseCountCallback(PrivatePatientCardActivity privatePatientCardActivity) {
        this.activity = privatePatientCardActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult != null && operationResult.getResponseContent() != null) {
            PatientCount patientCount = (PatientCount) operationResult.getResponseContent();
            if (patientCount != null) {
                // count goes straight to setText, so its declared type decides which setText
                // overload runs.
                this.activity.mDiagnoseCntTV.setText(patientCount.count);
                return;
            }
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.showToast(R.string.get_record_cnt_error);
    }
}
