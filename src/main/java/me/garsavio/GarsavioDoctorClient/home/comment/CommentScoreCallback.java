/*
 * Fills the score screen from a score detail response. It sets the total, then adds one view per
 * month entry. Failure handling comes from ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;

import java.util.Iterator;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class CommentScoreCallback extends ErrorToastListener {
    final CommentScoreActivity activity;

    CommentScoreCallback(final CommentScoreActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final OperationResult operationResult) {
        // The parsed detail is kept on the activity, so other activity code can read it later.
        this.activity.mCommentScoreDetail = (CommentScoreDetail)operationResult.getResponseContent();
        if (this.activity.mCommentScoreDetail != null) {
            this.activity.mTotalScoreView.setText(Integer.toString(this.activity.mCommentScoreDetail.total));
            // One month view is appended per entry, in list order. Views are added and never
            // cleared here, so a second success would add them again after the first set.
            final Iterator<CommentScoreDetail.MonthScore> iterator = this.activity.mCommentScoreDetail.monthScoreList.iterator();
            while (iterator.hasNext()) {
                this.activity.mScoreLayout.addView(this.activity.getMonthScoreView(iterator.next()));
            }
        }
    }
}
