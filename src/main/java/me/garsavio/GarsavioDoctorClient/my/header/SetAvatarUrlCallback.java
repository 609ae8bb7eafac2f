/*
 * Result listener for setting the avatar URL. It extends ErrorToastListener, built with the given
 * Context, and overrides only success, which calls the activity's onSetAvatarUrlSuccess; failures
 * are left to ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SetAvatarUrlCallback extends ErrorToastListener
{
    
    SetAvatarUrlCallback(UploadAvatarActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        return;
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        this.activity.onSetAvatarUrlSuccess();
    }
    
    final UploadAvatarActivity activity;
}
