/*
 * Wraps the first X509TrustManager that the platform's default TrustManagerFactory returns. The
 * constructor looks this delegate up once, and each check then hands the chain straight to it. If
 * the lookup fails, mDefault stays null, so every client or server check throws
 * CertificateException and no chain is accepted.
 */
package me.garsavio.n.ssl;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of TrustingSSLSocketFactory: checks chains with the platform's default
 * trust managers.
 */
class x509TrustManager implements X509TrustManager {

    final TrustingSSLSocketFactory factory;

    private final X509TrustManager mDefault;

    x509TrustManager(TrustingSSLSocketFactory factory) {
        this.factory = factory;
        X509TrustManager found = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust material.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    // Only the first X509 manager is kept; any later ones are ignored.
                    break;
                }
            }
        } catch (Exception e) {
            // A failure is only logged here and leaves found null, which the check methods turn
            // into a rejection.
            e.printStackTrace();
        }
        mDefault = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (mDefault == null) {
            throw new CertificateException("no trust manager");
        }
        mDefault.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (mDefault == null) {
            throw new CertificateException("no trust manager");
        }
        mDefault.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when there is no delegate.
        return mDefault == null ? new X509Certificate[0] : mDefault.getAcceptedIssuers();
    }
}
