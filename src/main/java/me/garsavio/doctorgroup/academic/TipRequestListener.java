/*
 * Handles the reply to a tip request on the academic detail screen. A response with content closes
 * the progress dialog and then either reports success to the screen or shows the server's message.
 * A null result or null content goes to the failure path, which closes the dialog and shows the
 * default error.
 */
package me.garsavio.doctorgroup.academic;

import android.text.TextUtils;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class TipRequestListener implements NetworkOperation.OperationCallback
{
    TipRequestListener(AcademicActivityDetail pThis)
    {
        this.detail = pThis;
    }
    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        if ((result != null) && (result.getResponseContent() != null))
        {
            detail.dismissProgressDialog();
            ActionResult r = (ActionResult)result.getResponseContent();
            if(r.isSuccess)
            {
                detail.requestTipSuccess();
            }
            else
            {
                // Falls back to the default error text when the server message is null or empty.
                detail.showToast(TextUtils.isEmpty(r.errorMsg) ? detail.getString(R.string.academic_detail_bottom_tip_request_alert_error) : r.errorMsg);
            }
        }
        else
        {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception err)
    {
        detail.dismissProgressDialog();
        detail.showToast(R.string.academic_detail_bottom_tip_request_alert_error);
    }

    final AcademicActivityDetail detail;
}
