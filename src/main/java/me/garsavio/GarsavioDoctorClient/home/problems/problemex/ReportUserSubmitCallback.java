/*
 * Handles the report form response. Success shows a toast and then the blacklist alert with a
 * report-success tip, while a failed result shows a toast with the submit-fail text plus the
 * server message when there is one.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest;

class ReportUserSubmitCallback extends ErrorToastListener
{
    final ReportUserActivity activity;
    
    ReportUserSubmitCallback(final ReportUserActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        final FormRequest.ParsedResult parsedResult = (FormRequest.ParsedResult)operationResult.getResponseContent();
        // A missing parsed result goes to the inherited failure path with no exception.
        if (parsedResult == null) {
            this.operationExecutedFailed(networkOperation, null);
            return;
        }
        if (parsedResult.succ) {
            this.activity.showToast(R.string.pend_submit_succ);
            this.activity.showAddBlacklistAlert(this.activity.getString(R.string.report_succ_mask_tip));
            return;
        }
        String s;
        // Example: a msg of limit gives the fail text followed by :limit, while an empty or null
        // msg leaves just the fail text.
        if (!TextUtils.isEmpty(parsedResult.msg)) {
            s = this.activity.getString(R.string.pend_submit_fail) + ":" + parsedResult.msg;
        }
        else {
            s = this.activity.getString(R.string.pend_submit_fail);
        }
        this.activity.showToast(s);
    }
}
