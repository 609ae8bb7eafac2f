/*
 * Handles the reply to the claim request that ProblemEventHandler.take sends. When the parsed
 * result reports success, it shows a success toast and marks the handler's shared mProblemDetail
 * as status 1 with mIsMine set. It then reloads that problem with a blocking ProblemDetailRequest,
 * whose reply goes to the detail callback passed to the constructor.
 */
package me.garsavio.qa.utils;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.qa.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

class AssignProblemCallback extends ErrorToastListener {
    final ProblemEventHandler handler;

    AssignProblemCallback(ProblemEventHandler problemEventHandler, Context context, ErrorToastListener detailCallback) {
        super(context);
        this.handler = problemEventHandler;
        this.callback = detailCallback;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.handler.showToast("领取失败");
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        ParsedResult taskResult = (ParsedResult) result.getResponseContent();
        if ((taskResult != null) && (taskResult.succ)) {
            this.handler.showToast("领取成功");
            this.handler.mProblemDetail.mProblemStatus = 1;
            this.handler.mProblemDetail.mIsMine = true;
            // The reload uses the same problem id. When take builds this callback, the reply
            // reaches TakeProblemCallback, which replaces mProblemDetail and posts it again.
            this.handler.getScheduler().sendBlockOperation(this.handler.getActivity(), new ProblemDetailRequest(this.handler.mProblemDetail.mProblemId, this.callback), R.string.loading);
            return;
        }
        // Otherwise the failure toast includes the server message if there is one, and falls back
        // to a fixed text when the result is null or its message is empty.
        if (taskResult != null && !TextUtils.isEmpty(taskResult.msg)) {
            this.handler.showToast(String.format("领取失败: %s", taskResult.msg));
            return;
        }
        this.handler.showToast("领取失败: 网络连接失败");
    }

    private final ErrorToastListener callback;
}
