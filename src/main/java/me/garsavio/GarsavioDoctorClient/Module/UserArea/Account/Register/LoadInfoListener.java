/*
 * Callback for the image info request of RegisterImproveInfoActivity. Content of the
 * ImproveInfoData type is stored on the activity and the view is redrawn. Anything else, a null
 * response included, gets the same toast as a network failure.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Keeps what was loaded and redraws the two images; a failed load shows a toast.
 */
class LoadInfoListener implements WebOperation.OperationCallback {
    private final RegisterImproveInfoActivity mActivity;
    private final Context mContext;

    LoadInfoListener(RegisterImproveInfoActivity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof LoadInfoOperation.ImproveInfoData)) {
            operationExecutedFailed(op, null);
            return;
        }
        // Each successful load replaces the previous mData as a whole rather than merging into it,
        // and updateView runs only after the swap.
        mActivity.mData = (LoadInfoOperation.ImproveInfoData) content;
        mActivity.updateView();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mContext, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
