/*
 * Handles a successful recheckup-interval submit, while failures are left to the inherited
 * ErrorToastListener built with the given context. On success it dismisses the dialog, shows a
 * fixed toast, then passes the interval to the dialog's callback if one is set.
 */
package me.garsavio.qa.fragment;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class RecheckupSubmitCallback extends ErrorToastListener {
    RecheckupSubmitCallback(RecheckupTimeDialogFragment fragment, Context context, int interval) {
        super(context);
        this.fragment = fragment;
        // interval is fixed when the request is created, so the success path returns the value
        // that was submitted with this request.
        this.interval = interval;
    }

    final RecheckupTimeDialogFragment fragment;
    final int interval;

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // The dialog is dismissed before the toast and the callback; a callback such as
        // InputBarRecheckupListener then stores the interval.
        fragment.dismiss();
        fragment.showToast("复诊建议已经发送给患者");
        if (fragment.mCallback != null) {
            fragment.mCallback.onSuccess(interval);
        }
    }
}
