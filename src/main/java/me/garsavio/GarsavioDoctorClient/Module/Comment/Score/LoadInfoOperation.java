/*
 * Acts as the callback for the review score request, despite its name. A CommentScoreDetail is
 * stored on the fragment, its total goes into the total view, and updateScoreDetail runs. A wrong
 * answer gives a failure toast while the fragment is attached. A detached fragment is left
 * untouched.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment.Score;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentScoreDetail;

/**
 * Shows the loaded review scores: the total and one block per month.
 */
class LoadInfoOperation implements WebOperation.OperationCallback {
    private final CommentScoreListFragment mFragment;

    LoadInfoOperation(CommentScoreListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A null or wrong answer shows the failure toast, but only if the fragment is still
        // attached.
        if (!(content instanceof CommentScoreDetail)) {
            operationExecutedFailed(op, null);
            return;
        }
        // A valid answer that arrives after the fragment has detached is dropped without a toast.
        if (!mFragment.isAdded()) {
            return;
        }
        mFragment.mCommentScoreDetail = (CommentScoreDetail) content;
        // The int is turned into text first, because TextView.setText(int) would treat it as a
        // string resource id.
        mFragment.mTotalScoreView.setText(Integer.toString(mFragment.mCommentScoreDetail.total));
        // The detail is stored on the fragment before updateScoreDetail is called.
        mFragment.updateScoreDetail();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            Toast.makeText(mFragment.getActivity(), R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
