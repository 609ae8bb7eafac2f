/*
 * A checked exception carrying the non-200 status code, with a message such as "HTTP 404" for 404.
 */
package me.garsavio.support.network;

/**
 * An HTTP answer other than 200.
 */
public class NetworkException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mStatusCode;

    public NetworkException(int statusCode) {
        super("HTTP " + statusCode);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
