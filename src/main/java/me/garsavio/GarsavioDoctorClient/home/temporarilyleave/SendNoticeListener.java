/*
 * Turns the response to the send-notice request into loader state. It stores the parsed send
 * result with status 3, or sets status 5 on failure.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class SendNoticeListener extends SimpleRequestCallback {
    final SendNoticeLoader loader;

    SendNoticeListener(SendNoticeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 resp) {
        NetworkOperation.OperationResult result = (NetworkOperation.OperationResult) resp.getData();
        // A success response with no result falls through to the failure path, so the loader still
        // ends with status 5.
        if (result == null) {
            onRequestFailed(resp);
            return;
        }
        this.loader.setData((SendResult) result.getResponseContent());
        this.loader.setStatus(3);
    }

    @Override
    public void onRequestFailed(HttpResponse2 resp) {
        this.loader.setStatus(5);
    }
}
