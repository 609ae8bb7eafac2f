/*
 * Handles a form response for the report screen. A successful parsed result shows its message and
 * notifies the activity of success, while a failed one builds a failure text and shows the
 * blacklist alert again so the user can retry.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest;

class ReportUserRetryCallback extends ErrorToastListener
{
    final ReportUserActivity activity;
    
    ReportUserRetryCallback(final ReportUserActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // The response content is cast to FormRequest.ParsedResult, so the request this callback
        // serves must produce that type.
        final FormRequest.ParsedResult parsedResult = (FormRequest.ParsedResult)operationResult.getResponseContent();
        if (parsedResult == null) {
            // A missing parsed result is routed to the inherited failure path with no exception.
            this.operationExecutedFailed(networkOperation, null);
            return;
        }
        if (parsedResult.succ) {
            this.activity.showToast(parsedResult.msg);
            this.activity.notiSucc();
            return;
        }
        String s = this.activity.getString(R.string.report_dialog_fail_tip);
        if (!TextUtils.isEmpty(parsedResult.msg)) {
            s = s + ":" + parsedResult.msg;
        }
        // Example: fail tip plus server msg gives tip:msg, then a fixed suffix is appended with no
        // separator before the alert shows.
        this.activity.showAddBlacklistAlert(s + "\u662f\u5426\u91cd\u8bd5");
    }
}
