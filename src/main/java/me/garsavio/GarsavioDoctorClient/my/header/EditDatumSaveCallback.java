/*
 * Handles the result of EditMyDatumActivity's save request. A failure shows the default
 * network-error toast and leaves the activity open with its edits still in place. A success shows
 * the modify_succ_hint toast and then finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class EditDatumSaveCallback implements NetworkOperation.OperationCallback
{
    
    EditDatumSaveCallback(EditMyDatumActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        this.activity.showToast(this.activity.getString(R.string.modify_succ_hint));
        this.activity.finish();
    }
    
    final EditMyDatumActivity activity;
}
