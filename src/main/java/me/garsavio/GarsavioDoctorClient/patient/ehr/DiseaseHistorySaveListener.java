/*
 * Handles the response to saving a disease history entry. Errors show a toast and keep the
 * activity open. A successful save returns the shown disease name, start time and entry id to the
 * caller through setResult, then finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.support.network.NetworkOperation;

class DiseaseHistorySaveListener implements NetworkOperation.OperationCallback {

    final DiseaseHistoryActivity activity;

    DiseaseHistorySaveListener(DiseaseHistoryActivity paramDiseaseHistoryActivity) {
        activity = paramDiseaseHistoryActivity;
    }

    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
        // Unlike the load listener, this does not finish the activity, so the entered data stays
        // on screen.
        Toast.makeText(activity.getApplicationContext(), "保存出错！", Toast.LENGTH_SHORT).show();
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        DiseaseHistoryActivity.SaveResult localSaveResult = (DiseaseHistoryActivity.SaveResult) paramOperationResult.getResponseContent();
        // When the save is refused, the toast shows mErrorMsg if it is non-empty and the fixed
        // error text otherwise.
        if (!localSaveResult.mIsSuccess) {
            String message = "保存出错！";
            if (!TextUtils.isEmpty(localSaveResult.mErrorMsg)) {
                message = localSaveResult.mErrorMsg;
            }
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent localIntent = new Intent();
        // The new_title and new_subtitle extras carry the text currently shown in the two views,
        // read before the activity finishes.
        localIntent.putExtra("new_title", activity.mDiseaseNameTV.getText().toString());
        localIntent.putExtra("new_subtitle", activity.mStartTimeTV.getText().toString());
        String i;
        // A newly added entry takes its id from the save result's mHistoryID; an edited entry
        // keeps the id already held in mDiseaseHistoryID.
        if (activity.mIsNewAdd) {
            i = localSaveResult.mHistoryID;
        } else {
            i = activity.mDiseaseHistoryID;
        }
        localIntent.putExtra("item_id", i);
        activity.setResult(Activity.RESULT_OK, localIntent);
        activity.finish();
    }
}
