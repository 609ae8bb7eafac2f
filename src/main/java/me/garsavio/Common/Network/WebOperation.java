/*
 * Bridges old callers to NetworkOperation: the constructor wraps the old callback in
 * CallbackAdapter, and results are turned into OperationResponse both when parsed and when
 * delivered. Each success or failure replaces mError before the parent notifies, so getError()
 * reports the latest outcome, and ERROR_OK before any.
 */
package me.garsavio.Common.Network;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

/**
 * The old-generation operation: a NetworkOperation whose callback gets WebOperation and
 * OperationResponse, and which keeps the outcome as an HttpError.
 */
public abstract class WebOperation extends NetworkOperation {

    public interface OperationCallback {
        void operationExecutedSuccess(WebOperation op, OperationResponse response);

        void operationExecutedFailed(WebOperation op, Exception exception);
    }

    public static class OperationResponse extends NetworkOperation.OperationResult {
        public OperationResponse(Object responseContent) {
            super(responseContent);
        }
    }

    /**
     * Starts as ERROR_OK so getError() never returns null.
     */
    private HttpError mError = new HttpError(HttpError.ERROR_OK, null);

    public WebOperation(OperationCallback callback) {
        // The three leading arguments are the same for every old operation; a null callback stays
        // null rather than being wrapped.
        super(false, false, 0, callback == null ? null : new CallbackAdapter(callback));
    }

    public HttpError getError() {
        return mError;
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        // Keeps the declared OperationResponse type: toResponse converts the plain result the
        // parent returns.
        return toResponse(super.parseResponseString(ctx, responseString));
    }

    @Override
    protected void notifyExecutedSuccess(OperationResult result) {
        // Reset before the parent notifies, so a callback that reads getError() sees this success
        // and not an earlier failure.
        mError = new HttpError(HttpError.ERROR_OK, null);
        super.notifyExecutedSuccess(result);
    }

    @Override
    protected void notifyExecutedFailed(Exception exception) {
        if (exception instanceof OperationException) {
            // Keeps the HTTP code carried by the exception, with its toString() as the message.
            mError = new HttpError(((OperationException) exception).getHttpCode(), exception.toString());
        } else {
            // Any other exception is recorded as code 504 with the default message.
            mError = new HttpError(504, Default_Error_Message);
        }
        super.notifyExecutedFailed(exception);
    }

    static OperationResponse toResponse(OperationResult result) {
        // null passes through as null, and an existing OperationResponse is returned as the same
        // object.
        if (result == null || result instanceof OperationResponse) {
            return (OperationResponse) result;
        }
        // Otherwise a new response carries the same content and score task.
        OperationResponse response = new OperationResponse(result.getResponseContent());
        response.setScoreTask(result.getScoreTask());
        return response;
    }

    private static final class CallbackAdapter implements NetworkOperation.OperationCallback {
        private final OperationCallback mCallback;

        CallbackAdapter(OperationCallback callback) {
            mCallback = callback;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
            // The result is converted again here, since the parent may deliver a plain
            // OperationResult.
            mCallback.operationExecutedSuccess((WebOperation) op, toResponse(result));
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            mCallback.operationExecutedFailed((WebOperation) op, exception);
        }
    }
}
