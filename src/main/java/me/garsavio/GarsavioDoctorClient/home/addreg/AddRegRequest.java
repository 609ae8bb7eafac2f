/*
 * An ObjectRequest created with the accept activity. It passes URL path, result class, parameter
 * keys, method and callback unchanged to its parent, and sets the connection, write and read
 * timeouts to 9000 each.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

class AddRegRequest extends ObjectRequest {


    final AddRegAcceptActivity activity;

    AddRegRequest(AddRegAcceptActivity activity, String urlPath, Class classType, String[] paramKey, HttpMethod httpMethod, NetworkOperation.OperationCallback callback) {
        super(urlPath, classType, paramKey, httpMethod, callback);
        this.activity = activity;
    }

    @Override
    protected int getConnectionTimeout() {
        // All three timeouts return the same value, so they stay equal only if changed together.
        return 9000;
    }

    protected int getWriteTimeout() {
        return 9000;
    }

    protected int getReadTimeout() {
        return 9000;
    }
}
