/*
 * Draws the invite medal only when the answer is a MedalInfo with both its rule and its completion
 * present. Anything else, and any request failure, shows the load failure toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Renders the loaded medal; a failed load says so.
 */
class MedalInfoListener implements WebOperation.OperationCallback {
    private final InviteMedalActivity mActivity;

    MedalInfoListener(InviteMedalActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Both nested parts are checked here, so renderView never receives a null rule or a null
        // completion.
        if (content instanceof MedalInfo && ((MedalInfo) content).rule != null && ((MedalInfo) content).completion != null) {
            mActivity.renderView((MedalInfo) content);
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mActivity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
