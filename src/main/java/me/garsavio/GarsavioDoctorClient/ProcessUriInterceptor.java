/*
 * Installed by GarsavioDoctorApp.initPicasso as the request transformer of the app-wide Picasso
 * instance.
 */
package me.garsavio.GarsavioDoctorClient;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import me.garsavio.support.network.ServerConfig;

// Passes every image request URI through ServerConfig.processUri before loading.
class ProcessUriInterceptor implements Picasso.RequestTransformer {

    final GarsavioDoctorApp app;

    ProcessUriInterceptor(final GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public Request transformRequest(Request request) {
        // A request without a URI, such as one built from a resource id, passes through unchanged.
        return request.uri != null ?
                request.buildUpon().setUri(ServerConfig.processUri(request.uri)).build() : request;
    }
}
