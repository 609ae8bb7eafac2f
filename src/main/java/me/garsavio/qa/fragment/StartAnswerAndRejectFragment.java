/*
 * Bar for an unanswered problem with two actions. Start answer marks the shared Problem and posts
 * it on the event bus. Reject opens the reject screen for a result.
 */
package me.garsavio.qa.fragment;

import android.content.Intent;
import android.view.View;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.utils.IntentConstants;

@ContentView(idStr = "start_answer_and_reject")
public class StartAnswerAndRejectFragment extends ProblemSubModuleFragment {

    @Override
    protected boolean needShow() {
        // Same conditions as RejectFragment, plus hideStartAnswerButton must be false. Once start
        // answer is tapped, the bar no longer qualifies.
        return mProblemDetail.mToDoc && !mProblemDetail.hideStartAnswerButton
                && mProblemDetail.mIsMine
                && !mProblemDetail.mHasAnswer
                && mProblemDetail.mProblemStatus != 4 && mProblemDetail.mProblemStatus != 8
                && mProblemDetail.mCanRefund == -1;
    }

    @ClickResponder(idStr = "problem_btn_start_answer")
    protected void onStartAnswerBtnClick(View view) {
        // The flag is set before posting, so subscribers get the same Problem object with needShow
        // now false for this bar.
        mProblemDetail.hideStartAnswerButton = true;
        mEventBus.post(mProblemDetail);
    }

    @ClickResponder(idStr = "problem_btn_reject")
    protected void onRejectBtnClick(View view) {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity");
        intent.putExtra("b1", IntentConstants.InquiryType.PROBLEM_INQUERY);
        intent.putExtra("d2", mProblemDetail.mProblemId);
        // Request code ACTIVITY_REQUEST_REJECT_PROBLEM and the extras match RejectFragment.
        getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_REJECT_PROBLEM);
    }
}
