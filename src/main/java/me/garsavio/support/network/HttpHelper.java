/*
 * Builds Apache HTTP clients with a 15-second connect and read timeout, a fixed user agent and
 * optional redirects. Requests run through the NBS instrumentation wrapper. It also builds server
 * URLs with the device stat string appended. With HTTPS on, the client gets a thread-safe
 * connection manager whose https scheme uses TlsSocketFactory, and any failure in that setup falls
 * back to a default client.
 */
package me.garsavio.support.network;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {

	public static final HttpClient createHttpClient(boolean enableHttps,
			boolean redirect) {
		HttpClient client = null;
		HttpParams params = new BasicHttpParams();
		HttpClientParams.setRedirecting(params, redirect);
		setTimeout(params, 15000);
		HttpProtocolParams.setUserAgent(params, "DoctorClient");
		if (enableHttps) {
			KeyStore trustStore;
			try {
				trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null yields an empty store; TlsSocketFactory builds its own trust
				// from the platform defaults instead.
				trustStore.load(null, null);

				SSLSocketFactory sf = new TlsSocketFactory(trustStore);

				SchemeRegistry schemeRegistry = new SchemeRegistry();
				// Browser-compatible checking lets a wildcard certificate name match subdomains at
				// any depth; TlsSocketFactory applies this verifier to each layered socket.
				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				schemeRegistry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				schemeRegistry.register(new Scheme("https", sf, 443));

				ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
						params, schemeRegistry);
				client = new DefaultHttpClient(ccm, params);
			} catch (Exception e) {
				// Any setup failure falls back to a client without this scheme registry, so HTTPS
				// then uses the library's default socket factory.
				client = new DefaultHttpClient(params);
			}
		} else {
			client = new DefaultHttpClient(params);
		}

		return client;
	}

	public static void setTimeout(HttpParams params, int timeout) {
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	/**
	 * Changes the live params of an existing client, so only later requests on that client see the
	 * new timeout.
	 */
	public static void setTimeout(HttpClient httpClient, int timeout) {
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	public static final HttpResponse executeRequest(HttpClient client,
			HttpUriRequest request) throws IOException {
		try {
			// Closing pooled connections past their keep-alive first keeps the request from going
			// out on a connection the server may already have dropped.
			client.getConnectionManager().closeExpiredConnections();
			return NBSInstrumentation.execute(client, request);
		} catch (IOException e) {
			// Aborting releases the connection the failed request held before the exception goes
			// on to the caller.
			request.abort();
			throw e;
		}
	}

	public static final String getGarsavioUrl(Context context, String path) {
		return getGarsavioUrl(context, path, true);
	}

	public static final String getGarsavioUrl(Context context, String path,
			boolean statInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append(ServerConfig.getHost());
		sb.append(path);

		if (statInfo) {
			// The application context is passed because getStatInfo may build and cache the stat
			// string on first use.
			appendStatInfo(context.getApplicationContext(), sb);
		}
		Log.e("url", sb.toString());
		return sb.toString();
	}

	private static void appendStatInfo(Context context, StringBuilder sb) {
		// The separator depends on an existing '?': host + /api/x gives /api/x?app=1..., while
		// /api/x?id=5 gives /api/x?id=5&app=1....
		int pos = sb.toString().indexOf("?");
		if (pos < 0) {
			sb.append("?" + ServerConfig.getStatInfo(context));
		} else {
			sb.append("&" + ServerConfig.getStatInfo(context));
		}
	}

}
