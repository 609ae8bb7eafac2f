/*
 * Judges the answer to the avatar URL post: only an UploadAvatarResult with success true calls
 * onSetAvatarUrlSuccess; every other answer reuses the failure path, which shows a short
 * set_failed toast through the stored context.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * A kept avatar URL ends in the confirm tips; a refusal or a failed request shows "设置失败".
 */
class AvatarUploadCallback implements WebOperation.OperationCallback {
    private final RegisterUploadAvatarActivity mActivity;
    private final Context mContext;

    AvatarUploadCallback(RegisterUploadAvatarActivity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A null response, content of another type or success false all count as failure.
        if (content instanceof RegisterUploadAvatarActivity.UploadAvatarResult
                && ((RegisterUploadAvatarActivity.UploadAvatarResult) content).success) {
            mActivity.onSetAvatarUrlSuccess();
        } else {
            // Null is passed as the exception because the request itself did not fail.
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mContext, R.string.set_failed, Toast.LENGTH_SHORT).show();
    }
}
