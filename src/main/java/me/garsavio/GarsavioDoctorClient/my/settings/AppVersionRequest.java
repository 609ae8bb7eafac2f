/*
 * Fetches the clinic app version with a GET to /api/clinic/app_version/ and parses the reply into
 * a VersionInfo. It sends no post data, and the callback given to the constructor receives the
 * outcome.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;

@RequestConfig(method = HttpMethod.GET)
public class AppVersionRequest extends NetworkOperation {

    public AppVersionRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        // String.format with no arguments returns the path unchanged.
        return String.format("/api/clinic/app_version/");
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new VersionInfo();
    }
}
