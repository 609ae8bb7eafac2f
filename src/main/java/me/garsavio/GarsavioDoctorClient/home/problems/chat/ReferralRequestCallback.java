/*
 * Handles the reply to the change-clinic request for ReferralActivity. A parsed result flagged
 * successful shows a success toast, sets the activity result and finishes the screen. Other
 * results show a failure toast, with the server's message when one is present. A failed operation
 * shows a plain failure toast.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest;

class ReferralRequestCallback extends ErrorToastListener {
        final ReferralActivity activity;

        ReferralRequestCallback(ReferralActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation operation,
                                             OperationResult result) {
            // The response content is expected to be a FormRequest.ParsedResult.
            FormRequest.ParsedResult res = (FormRequest.ParsedResult) result.getResponseContent();
            if (res != null && res.succ) {
                activity.showToast("转诊成功");
                // RESULT_FINISH tells the calling screen the referral succeeded before this
                // screen closes.
                activity.setResult(ReferralActivity.RESULT_FINISH);
                activity.finish();
            } else if (res != null && !TextUtils.isEmpty(res.msg)) {
                activity.showToast(String.format("转诊失败: %s", res.msg));
            } else {
                activity.showToast("转诊失败: 网络连接失败");
            }

        }

        @Override
        public void operationExecutedFailed(NetworkOperation operation,
                                            Exception exp) {
            activity.showToast("转诊失败");
        }

    }
