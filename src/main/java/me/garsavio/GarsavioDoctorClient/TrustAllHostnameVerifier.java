/*
 * Hostname verifier that hands each check to HttpsURLConnection's default verifier and returns its
 * result unchanged.
 */
package me.garsavio.GarsavioDoctorClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {

    final GarsavioDoctorApp app;

    TrustAllHostnameVerifier(final GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is fetched on every call, so a later setDefaultHostnameVerifier takes effect
        // here as well.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
