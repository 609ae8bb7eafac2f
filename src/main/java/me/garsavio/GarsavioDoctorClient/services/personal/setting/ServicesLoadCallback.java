/*
 * Receives the result of loading services info for ServicesFragment. It stores the result on the
 * fragment and has the fragment update its service status. Any failure shows a network error toast
 * instead.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.ServicesInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class ServicesLoadCallback implements OperationCallback {
    final ServicesFragment fragment;

    ServicesLoadCallback(ServicesFragment servicesFragment) {
        this.fragment = servicesFragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult inst) {
        // showContent runs first on both paths, so the content is shown whether or not data
        // arrived.
        this.fragment.showContent();
        // A null reply goes to the failure path, which calls showContent a second time before the
        // toast.
        if (inst == null || inst.getResponseContent() == null) {
            operationExecutedFailed(op, null);
        } else {
            this.fragment.mServices = (ServicesInfo) inst.getResponseContent();
            this.fragment.setServicesStatus();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception excp) {
        this.fragment.showContent();
        this.fragment.showToast(R.string.default_network_error);
    }
}
