/*
 * Carries isReload and params from the moment a list request is made to its completion. The
 * fragment can then tell a reload from a next-page load when the answer arrives.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import me.garsavio.Common.Network.WebOperation;

/**
 * Hands a list request's outcome back to its CommonListFragment with the request's flags.
 */
class ListResponseListener implements WebOperation.OperationCallback {
    final CommonListFragment host;
    final boolean isReload;
    final Object params;

    ListResponseListener(CommonListFragment host, boolean isReload, Object params) {
        this.host = host;
        this.isReload = isReload;
        this.params = params;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // Success and failure go to separate host methods, each with the same flag and params.
        host.listDataLoaded(isReload, op, response, params);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        host.listDataLoadFailed(isReload, op, exception, params);
    }
}
