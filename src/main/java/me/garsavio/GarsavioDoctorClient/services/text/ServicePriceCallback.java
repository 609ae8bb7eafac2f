/*
 * Request callback that feeds the service-price response back into its ServicePriceLoader, setting
 * the loader's data and then its status so the loader's status listener sees the outcome.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ServicePriceCallback extends SimpleRequestCallback{

    final ServicePriceLoader loader;

    ServicePriceCallback(ServicePriceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 response) {
        NetworkOperation.OperationResult result = (NetworkOperation.OperationResult)response.getData();
        // A response that arrives as a success but carries no data is handled as a failure, so the
        // loader still leaves the loading state.
        if (result == null) {
            onRequestFailed(response);
            return;
        }
        // The data is set before the status, so a listener reacting to the status change can
        // already read it.
        this.loader.setData(result.getResponseContent());
        // 加载完成
        this.loader.setStatus(3);
    }

    @Override
    public void onRequestFailed(HttpResponse2 response) {
        // 加载失败
        this.loader.setStatus(5, response.getException());
    }
}
