/*
 * Apache SSLSocketFactory subclass that makes its sockets from its own TLS SSLContext rather than
 * from the parent. The context is initialized with null key managers, trust managers and random
 * source, so JSSE falls back to the platform defaults. Layered sockets are checked against the
 * parent's hostname verifier right after creation, while the no-argument createSocket does no such
 * check. getSslSocketFactory hands out the factory of that same context for use by other clients.
 */
package me.garsavio.network;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSSLSocketFactory extends SSLSocketFactory
{
	SSLContext sslContext = SSLContext.getInstance("TLS");
	
	public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		super(truststore);
		
		sslContext.init(null, null, null); 
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException
	{
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		return sslContext.getSocketFactory().createSocket();
	}
	
	public javax.net.ssl.SSLSocketFactory getSslSocketFactory()
	{
		return sslContext.getSocketFactory();
	}

}
