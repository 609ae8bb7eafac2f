/*
 * An ApiRequest that fetches the request's URL and converts the answer into an AchievementDetail.
 * On success it hands the detail to the request's activity through renderView; any other outcome
 * shows a load_failed toast in the request's context.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Loads an achievement detail and renders it into the request's screen; a failed load says so.
 */
public class AchievementLoadOperation extends ApiRequest {
    public AchievementLoadOperation(final AchievementRequest request) {
        // The callback reads mContext and mActivity from the request when the answer arrives, and
        // mUrl is read here, so all three must be set before the operation is built.
        super(request.mUrl, AchievementDetail.class, new WebOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
                Object content = response == null ? null : response.getResponseContent();
                // A detail without historyData counts as failed, as does a null response or a
                // parse error, which ApiRequest turns into null content.
                if (content instanceof AchievementDetail && ((AchievementDetail) content).historyData != null) {
                    request.mActivity.renderView((AchievementDetail) content);
                } else {
                    // Goes to the failure branch with a null exception, so both paths show the
                    // same toast.
                    operationExecutedFailed(op, null);
                }
            }

            @Override
            public void operationExecutedFailed(WebOperation op, Exception exception) {
                Toast.makeText(request.mContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
