/*
 * GET request for the xinjieli detail endpoint; prepareResultClass names XinjieliDetail as the
 * class the response is parsed into.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.GET)
public class XinjieliDetailRequest extends NetworkOperation {

    public XinjieliDetailRequest(NetworkOperation.OperationCallback operationCallback) {
        super(operationCallback);
    }

    @Override
    public String buildUrlQuery() {
        // Only the relative path is returned here; no host or query parameters are added in this
        // class.
        return "/chat_group/xinjieli/detail/";
    }

    @Override
    protected Class prepareResultClass() {
        return XinjieliDetail.class;
    }
}
