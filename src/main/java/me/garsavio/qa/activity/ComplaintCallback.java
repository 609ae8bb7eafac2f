/*
 * Handles the server's answer to a complaint sent from ComplaintDialogListener. On success it
 * confirms with a toast, closes the complaint dialog, sets the shown problem's complaint status
 * and posts the updated problem on the activity's event bus. On failure it shows the server's
 * message, or a default text when that message is empty.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.problem.Problem;
import me.garsavio.qa.R;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest;

class ComplaintCallback implements BaseRequestListener.ResponseCallback {
    final ComplaintDialogListener parent;
    final Context context;

    ComplaintCallback(ComplaintDialogListener parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onGetRemoteDataFinish(int status, Object data, Exception exception) {
        // The data is cast to FormRequest.ParsedResult; status and exception are not consulted.
        FormRequest.ParsedResult parsedResult = (FormRequest.ParsedResult) data;
        if (parsedResult.succ) {
            Toast.makeText(context, R.string.complain_success, Toast.LENGTH_SHORT).show();
            parent.fragment.dismiss();
            parent.activity.mProblemDetail.mComplainStatus = Problem.ComplainStatus.i;
            parent.activity.mEventBus.post(parent.activity.mProblemDetail);
        } else {
            if (TextUtils.isEmpty(parsedResult.msg))
                Toast.makeText(context, R.string.complain_failed, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, parsedResult.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
