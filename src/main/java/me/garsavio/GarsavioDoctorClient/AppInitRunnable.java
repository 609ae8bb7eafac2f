/*
 * Runs deferred start-up work on the main thread. It records stat info, starts background
 * services, and configures the shared RequestManager with the user agent, trust store and hostname
 * verifier taken from the app's overridable getters. It then installs the HTTP response cache.
 */
package me.garsavio.GarsavioDoctorClient;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;

import me.garsavio.network.RequestManager;
import me.garsavio.support.network.ServerConfig;

/**
 * Posted from GarsavioDoctorApp.onCreate only in the main process, and runs on the main thread.
 */
class AppInitRunnable implements Runnable {

    final GarsavioDoctorApp app;

    AppInitRunnable(final GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        ServerConfig.initializeStatInfo(app.getApplicationContext());
        BootBroadcastReceiver.startServices(app.getApplicationContext());

        RequestManager manager = RequestManager.getInstance(app.getApplicationContext());
        manager.setUserAgent(app.getUserAgent());
        // getSSLTrustStore returns null when creating or loading the store throws, and in that
        // case the setter is skipped.
        KeyStore trustStorePATH = app.getSSLTrustStore();
        if (trustStorePATH != null)
            manager.setSSLKeyStore(trustStorePATH);
        HostnameVerifier verifier = app.getSSLVerifier();
        if (verifier != null)
            manager.setSSLVerifier(verifier);

        app.initRequestCache();
    }
}
