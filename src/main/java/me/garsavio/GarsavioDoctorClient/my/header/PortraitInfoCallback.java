/*
 * Handles the verify-status request made for UploadAvatarActivity. On success the response content
 * is cast to VerifyStatus and stored as the shared current status. Its portraitInfo is copied into
 * the activity's mPortraitInfo, and then renderView redraws the screen. On failure only the
 * default network-error toast is shown.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class PortraitInfoCallback implements NetworkOperation.OperationCallback
{
    
    PortraitInfoCallback(UploadAvatarActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
        return;
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        // A null result or null content is skipped silently, which leaves the earlier shared
        // status and portrait info in place.
        if(result != null && result.getResponseContent() != null)
        {
            VerifyStatus verifyStatus = (VerifyStatus)result.getResponseContent();
            VerifyStatus.setCurrVerifyStatus(verifyStatus);
            this.activity.mPortraitInfo = verifyStatus.portraitInfo;
            this.activity.renderView();
        }
        return;
    }
    
    final UploadAvatarActivity activity;
}
