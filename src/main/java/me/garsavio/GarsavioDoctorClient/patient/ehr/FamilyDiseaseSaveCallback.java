/*
 * Handles the server reply to saving a family-disease value from HealthHistoryFragment. The text
 * to show is captured at construction. The fragment's family-disease label is set to it only after
 * the server reports success, so a failed save leaves the label as it was. A rejected save shows
 * the server message or a generic one, and a missing reply shows a data-save error.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.support.network.NetworkOperation;

class FamilyDiseaseSaveCallback implements NetworkOperation.OperationCallback {
    final HealthHistoryFragment fragment;
    final String familyDisease;

    FamilyDiseaseSaveCallback(HealthHistoryFragment fragment, String familyDisease) {
        this.fragment = fragment;
        this.familyDisease = familyDisease;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
                                         NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            HealthHistoryFragment.StatusModifyResponse modifyResult =
                    (HealthHistoryFragment.StatusModifyResponse) result.getResponseContent();
            if (modifyResult == null) {
                Toast.makeText(this.fragment.getContext(),
                        "返回数据为Null！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!modifyResult.mIsSuccess) {
                // An empty or null mErrorMsg falls back to a generic save-error text, so the toast
                // is never blank.
                Toast.makeText(this.fragment.getContext(),
                        TextUtils.isEmpty(modifyResult.mErrorMsg)
                                ? "保存出错！" : modifyResult.mErrorMsg, Toast.LENGTH_SHORT).show();
                return;
            }

            fragment.mFamilyDiseaseTV.setText(familyDisease);
            return;
        }

        // A null result or null content goes to the failure toast with a null exception.
        this.operationExecutedFailed(operation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation,
                                        Exception exception) {
        Toast.makeText(this.fragment.getContext(),
                "数据保存出错！", Toast.LENGTH_SHORT).show();
    }
}
