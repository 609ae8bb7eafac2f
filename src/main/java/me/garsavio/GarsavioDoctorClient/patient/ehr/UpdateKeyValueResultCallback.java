/*
 * Handles the server reply to modifying an item on the show-or-modify screen. On success the
 * activity ends with RESULT_OK and the same new_title, new_subtitle and item_id extras that
 * AddKeyValueResultCallback returns, so adds and edits give the caller the same extras. A rejected
 * edit shows the server message and keeps the screen open. A missing reply shows a generic save
 * error.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import me.garsavio.support.network.NetworkOperation;

class UpdateKeyValueResultCallback implements NetworkOperation.OperationCallback {
    final KeyValueEditTextLayoutShowOrModifyActivity activity;

    UpdateKeyValueResultCallback(
            KeyValueEditTextLayoutShowOrModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
                                         NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            KeyValueEditTextLayoutShowOrModifyActivity.ItemDetailResult detailResult =
                    (KeyValueEditTextLayoutShowOrModifyActivity.ItemDetailResult) result.getResponseContent();
            if (!detailResult.mIsSuccess) {
                Toast.makeText(this.activity.getApplicationContext(),
                        detailResult.mErrorMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            // Title and subtitle are read from the fields when the reply arrives, and item_id is
            // the activity's existing mID rather than a value from the reply.
            Intent data = new Intent();
            data.putExtra("new_title",
                    this.activity.mKeyContentTV.getText().toString());
            data.putExtra("new_subtitle",
                    this.activity.mValueContentTV.getText().toString());
            data.putExtra("item_id", this.activity.mID);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
            return;
        }

        this.operationExecutedFailed(operation, null);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation,
                                        Exception exception) {
        Toast.makeText(this.activity.getApplicationContext(),
                "保存出错！", Toast.LENGTH_SHORT).show();
    }
}
