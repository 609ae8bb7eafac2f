/*
 * Network callback for the request whose success path posts FinishCouponSendEvent. A reply with a
 * body posts that event and shows a toast with the server's message if the server reports failure.
 * A failed call or an empty reply shows a generic network-error toast instead.
 */
package me.garsavio.qa.fragment;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.qa.R;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class InputBarNetworkCallback implements NetworkOperation.OperationCallback {
    final InputBarFragment fragment;

    InputBarNetworkCallback(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // A null result or a null body goes to operationExecutedFailed with a null exception, so
        // FinishCouponSendEvent is not posted in that case.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // The body must be an ActionResult; any other type makes this cast throw
        // ClassCastException.
        ActionResult actionResult = (ActionResult) result.getResponseContent();
        // FinishCouponSendEvent (the chat reloads) is posted whether or not the server reports success. A failure only adds
        // a toast with the server's message.
        fragment.mEventBus.post(new ChatEvents.FinishCouponSendEvent());
        if (!actionResult.isSuccess) {
            fragment.showToast(actionResult.errorMsg);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        // The exception, which is null when this is called from the success path, is never read;
        // every failure shows the same string resource.
        fragment.showToast(R.string.default_network_error);
    }
}
