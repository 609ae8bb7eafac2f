/*
 * Turns the reply to a coupon-code send request into a toast on MyCouponCodeActivity. A successful
 * reply shows a fixed success message, a failed reply shows the server's message, and a missing
 * reply or a thrown error shows the default network error text.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class CouponCodeResultListener implements NetworkOperation.OperationCallback {
    final MyCouponCodeActivity activity;

    CouponCodeResultListener(MyCouponCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            // The cast assumes the request parses its reply into CouponResult; any other content
            // type would throw ClassCastException here.
            MyCouponCodeActivity.CouponResult content = (MyCouponCodeActivity.CouponResult) result.getResponseContent();
            // Boolean.TRUE.equals treats a null success flag as failure instead of throwing on
            // unboxing, and a failure with an empty message shows no toast at all.
            if (Boolean.TRUE.equals(content.success)) {
                activity.showToast("成功向粉丝发送优惠码");
            } else if (!TextUtils.isEmpty(content.mMsg)) {
                activity.showToast(content.mMsg);
            }
        } else {
            activity.showToast(activity.getString(R.string.default_network_error));
        }

    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(activity.getString(R.string.default_network_error));
    }
}
