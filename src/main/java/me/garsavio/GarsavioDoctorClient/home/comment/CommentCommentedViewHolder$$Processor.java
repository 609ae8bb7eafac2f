/*
 * Fills the five TextView fields of a CommentCommentedViewHolder from a cell's root view. Each
 * lookup uses the same id that the field's @ViewBinding annotation names.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommentCommentedViewHolder$$Processor<T extends CommentCommentedViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T finder, View source) {
        // Each lookup passes the field's current value to getView. The cast to TextView fails at
        // runtime if the id resolves to a different widget type.
        finder.mProblemDetailView = (TextView)this.getView(source, R.id.cell_comment_commented_tv_problem_detail, finder.mProblemDetailView);
        finder.mReplyView = (TextView)this.getView(source, R.id.cell_comment_commented_tv_reply, finder.mReplyView);
        finder.mTimeView = (TextView)this.getView(source, R.id.cell_comment_commented_tv_time, finder.mTimeView);
        finder.mAttitudeNumView = (TextView)this.getView(source, R.id.cell_comment_commented_tv_attitude_num, finder.mAttitudeNumView);
        finder.mNewBadgeView = (TextView)this.getView(source, R.id.cell_comment_commented_tv_new_badge, finder.mNewBadgeView);
    }
}
