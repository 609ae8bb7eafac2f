/*
 * Carries the numeric status alongside the message, so callers can branch on the code rather than
 * parse text.
 */
package me.garsavio.support.widget.image;

/**
 * Thrown by ImageDownloader when the server answers with a status other than 200.
 */
public class HttpStatusException extends Exception {

    private final int mStatusCode;

    public HttpStatusException(int statusCode) {
        // For example, 404 gives the message "HTTP status 404".
        super("HTTP status " + statusCode);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
