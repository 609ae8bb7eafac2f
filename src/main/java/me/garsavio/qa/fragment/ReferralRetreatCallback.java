/*
 * Handles a successful referral retreat by finishing the hosting activity and showing a fixed
 * toast. Failures are left to the inherited ErrorToastListener built with the given context.
 */
package me.garsavio.qa.fragment;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class ReferralRetreatCallback extends ErrorToastListener {
    final ReferralBarFragment fragment;

    ReferralRetreatCallback(ReferralBarFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // getActivity() must be non-null here; finish() only requests closing, so the toast call
        // after it still runs.
        fragment.getActivity().finish();
        fragment.showToast("退回成功");
    }
}
