/*
 * Handles the server reply to adding a key/value item on KeyValueEditTextLayoutAddActivity. If the
 * AddItemResponse reports success, the activity ends with RESULT_OK and returns the entered title,
 * subtitle and new item id. If the server rejects the add, its message is shown and the screen
 * stays open. A missing reply shows a generic save error.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import me.garsavio.support.network.NetworkOperation;

class AddKeyValueResultCallback implements NetworkOperation.OperationCallback {
    final KeyValueEditTextLayoutAddActivity activity;

    AddKeyValueResultCallback(KeyValueEditTextLayoutAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
                                         NetworkOperation.OperationResult result) {

        // A null result or null content goes to operationExecutedFailed with a null exception, so
        // both failure routes show the same toast.
        if (result != null && result.getResponseContent() != null) {
            KeyValueEditTextLayoutAddActivity.AddItemResponse addResponse =
                    (KeyValueEditTextLayoutAddActivity.AddItemResponse) result.getResponseContent();
            if (!addResponse.mIsSuccess) {
                Toast.makeText(this.activity.getApplicationContext(),
                        addResponse.mErrorMsg, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent data = new Intent();
            data.putExtra("new_title",
                    this.activity.mTitleET.getText().toString());
            data.putExtra("new_subtitle",
                    this.activity.mContentET.getText().toString());
            // The new id comes from the server response, because the item had no id before this
            // call.
            data.putExtra("item_id", addResponse.mID);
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
