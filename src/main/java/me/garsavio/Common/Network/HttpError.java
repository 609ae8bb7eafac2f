/*
 * Immutable code and message pair. WebOperation replaces its HttpError on every success or
 * failure, and callers test the current one with hasError or isKindOf.
 */
package me.garsavio.Common.Network;

/**
 * The outcome of an old-style operation: ERROR_OK, or the code (HTTP or the server's own) and
 * message of a failure. ERROR_OK is not 0, since callers treat code 0 as a failure.
 */
public class HttpError {

    public static final int ERROR_OK = -1;

    private final int mCode;
    private final String mMessage;

    public HttpError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /**
     * Compares the code only; e.g. isKindOf(504) is true for the error WebOperation records when a
     * failure is not an OperationException.
     */
    public boolean isKindOf(int code) {
        return mCode == code;
    }

    public boolean hasError() {
        return mCode != ERROR_OK;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // The message alone, which is null for the ERROR_OK outcomes that WebOperation creates.
        return mMessage;
    }
}
