/*
 * Hostname verifier that looks up the HttpsURLConnection default on each check, so a default
 * installed later still applies; the shared OkHttp client uses it.
 */
package me.garsavio.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
