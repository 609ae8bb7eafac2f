/*
 * Network operation that fetches the clinic services info: it requests a fixed path, sends no post
 * data and parses the reply text into a ServicesInfo.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class ServicesInfoRequest extends NetworkOperation
{
    public ServicesInfoRequest(final OperationCallback operationCallback) {
        super(operationCallback);
    }

    @Override
    public String buildUrlQuery() {
        return "/clinic/v4/service/get_services_info/";
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected OperationResult parseResponseString(final Context context, final String s) {
        final ServicesInfo servicesInfo = new ServicesInfo();
        // The parsed model is wrapped in an OperationResult, which is what callbacks read as the
        // response content.
        return new OperationResult(servicesInfo.fromJSONString(s));
    }
}
