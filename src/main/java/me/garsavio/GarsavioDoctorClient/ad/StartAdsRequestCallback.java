/*
 * Handles the start-ads reply: non-null content is cached through the manager and its images
 * queued for download, while missing content goes to the failure handler, which does nothing.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

class StartAdsRequestCallback implements NetworkOperation.OperationCallback {
    final StartPageAdManager manager;
    final Context context;

    StartAdsRequestCallback(StartPageAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getResponseContent() != null)) {
            // The cast holds because GetStartAdsRequest builds a StartPageAdsResult as its result
            // object.
            StartPageAdsResult startPageAdsResult = (StartPageAdsResult) result.getResponseContent();
            // Saving comes before the downloads finish, so a later ad screen may find its image
            // absent and close.
            manager.saveToFile(startPageAdsResult);
            manager.downloadImages(context, startPageAdsResult.startPageAds);
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
    }
}
