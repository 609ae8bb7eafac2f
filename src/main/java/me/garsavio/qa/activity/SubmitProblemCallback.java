/*
 * Handles the reply to submitting a problem. Both paths first close the dialog tagged submitting.
 * A network failure shows a toast and marks the adapter's running post as failed. A success
 * without a JSON object body counts as accepted: it updates the status flags and reloads the
 * problem detail. A JSON body with a type shows the server's title and content in a dialog
 * instead.
 */
package me.garsavio.qa.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import org.json.JSONObject;

import me.garsavio.qa.R;
import me.garsavio.support.network.NetworkOperation;

class SubmitProblemCallback
        implements NetworkOperation.OperationCallback {
  final MyProblemChatActivity activity;

  SubmitProblemCallback(MyProblemChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    this.activity.dismissDialog("submitting");
    this.activity.showToast(this.activity.getString(R.string.submit_problem_failed) + "网络连接失败");
    this.activity.mAdapter.setRunningPostToFailed();
    this.activity.mAdapter.notifyDataSetChanged();
  }

  @Override
  public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
    this.activity.dismissDialog("submitting");

    if ((operationResult == null) || (operationResult.getResponseContent() == null) || (!(operationResult.getResponseContent() instanceof JSONObject)))

    {
      // Status 3 is not applied when mViewFrom is 6, but mHasAnswer is set either way before
      // reloading.
      if (this.activity.mViewFrom != 6) {
        this.activity.mProblemStatus = 3;
      }
      this.activity.mHasAnswer = true;
      this.activity.loadProblemDetail();
    } else {
      JSONObject responseContent = (JSONObject) operationResult.getResponseContent();
      String type = responseContent.optString("type");
      // An empty or unknown type does nothing more; only back_to_new also marks the running post
      // failed, while change_clinic shows the activity's own dialog.
      if (!TextUtils.isEmpty(type)) {
        String title = responseContent.optString("title");
        String content = responseContent.optString("content");
        if (type.equals("change_clinic"))
          this.activity.getResponseDialog(title, content).show();
        else if (type.equals("back_to_new")) {
          new AlertDialog.Builder(this.activity).setTitle(title).setMessage(content).setNegativeButton("我知道了", null).create().show();
          this.activity.mAdapter.setRunningPostToFailed();
          this.activity.mAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}
