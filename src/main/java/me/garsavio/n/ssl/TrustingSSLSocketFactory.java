/*
 * Supplies sockets for the Apache HTTP client from a private TLS context instead of the
 * superclass's own. The constructor passes the key store to the superclass, then initialises the
 * context with a single x509TrustManager built around this factory, and both createSocket
 * overrides draw their sockets from that context's socket factory.
 */
package me.garsavio.n.ssl;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * A subclass of SSLSocketFactory whose sockets come from a TLS context
 * initialised with x509TrustManager.
 */

public class TrustingSSLSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialisation, before the constructor body runs, so it exists when
     * init is called; getInstance can throw, which is why the constructor declares
     * NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustingSSLSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        x509TrustManager instance = new x509TrustManager(this);
        sslContext.init(null, new TrustManager[] { instance }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
