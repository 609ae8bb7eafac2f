/*
 * Operation callback whose methods do nothing, for requests whose success or failure needs no
 * handling.
 */
package me.garsavio.unlimit.notification;

import me.garsavio.support.network.NetworkOperation;

final class EmptyOperationCallback implements NetworkOperation.OperationCallback {

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {

    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception error) {
    }
}
