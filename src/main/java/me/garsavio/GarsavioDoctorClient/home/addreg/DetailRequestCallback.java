/*
 * Network callback for the registration detail request. On a usable result it stores the detail in
 * the activity's mDetail and calls renderView. Anything else goes to the failure handling
 * inherited from ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class DetailRequestCallback extends ErrorToastListener {
    final AddRegDetailActivity activity;

    DetailRequestCallback(AddRegDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null &&
                result.getResponseContent() instanceof AddRegInfo) {
            activity.mDetail = (AddRegDetail) result.getResponseContent();
            activity.renderView();
        } else {
            // A null exception is passed because nothing was thrown; the response was only empty
            // or of another type.
            this.operationExecutedFailed(operation, null);
        }
    }
}
