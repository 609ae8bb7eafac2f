/*
 * Reject button for a problem. It is shown only while the problem can still be rejected, and it
 * opens the reject screen through the host activity for a result.
 */
package me.garsavio.qa.fragment;

import android.content.Intent;
import android.view.View;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.utils.IntentConstants;

@ContentView(idStr = "problem_reject")
public class RejectFragment extends ProblemSubModuleFragment {

    @Override
    protected boolean needShow() {
        // All conditions must hold: mToDoc and mIsMine true, no answer yet, status neither 4 nor
        // 8, and mCanRefund exactly -1. Any other mCanRefund, for example 0, hides the button.
        return mProblemDetail.mToDoc && mProblemDetail.mIsMine && !mProblemDetail.mHasAnswer
                && mProblemDetail.mProblemStatus != 4 && mProblemDetail.mProblemStatus != 8
                && mProblemDetail.mCanRefund == -1;
    }

    @ClickResponder(idStr = "problem_btn_reject")
    protected void onRejectBtnClick(View view) {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity");
        // The extra keys b1 and d2 and request code ACTIVITY_REQUEST_REJECT_PROBLEM match StartAnswerAndRejectFragment.
        intent.putExtra("b1", IntentConstants.InquiryType.PROBLEM_INQUERY);
        intent.putExtra("d2", mProblemDetail.mProblemId);
        getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_REJECT_PROBLEM);
    }
}
