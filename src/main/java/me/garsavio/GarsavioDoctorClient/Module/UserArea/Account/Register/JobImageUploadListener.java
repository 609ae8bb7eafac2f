/*
 * Callback for the request that records the uploaded work photo. Success reloads the activity's
 * info, and a refusal that carries text shows that text. Every other outcome falls through to the
 * generic upload-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * A kept work photo reloads the screen, which then shows it as done; a refusal shows the
 * server's message.
 */
class JobImageUploadListener implements WebOperation.OperationCallback {
    private final RegisterImproveInfoActivity mActivity;
    private final Context mContext;

    JobImageUploadListener(RegisterImproveInfoActivity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A null response, or content of any other type, leaves result null, which lands in the
        // last branch.
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result != null && result.succ) {
            mActivity.loadInfo();
        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
            Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            // Routing here keeps the generic message in one place. Passing null is harmless
            // because the failure handler never reads the exception.
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mContext, R.string.upload_failed, Toast.LENGTH_SHORT).show();
    }
}
