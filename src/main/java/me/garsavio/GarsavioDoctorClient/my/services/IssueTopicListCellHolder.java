/*
 * Shows one ProblemArticle as a list cell. Fields marked with view ids are filled by the matching
 * processor. setData then writes the article's title, digest, last edit time, and its reply and
 * support counts into those views, and getViewLayout names the cell layout.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.ProblemArticle;

public class IssueTopicListCellHolder extends G7ViewHolder<ProblemArticle> {

    @ViewBinding(id = R.id.cell_topic_item_comment)
    TextView mCommentView;

    @ViewBinding(id = R.id.cell_topic_item_content)
    TextView mContentView;

    @ViewBinding(id = R.id.cell_topic_item_date)
    TextView mDateView;

    @ViewBinding(id = R.id.cell_topic_item_title)
    TextView mTitleView;

    @ViewBinding(id = R.id.cell_topic_item_upvote)
    TextView mUpvoteView;

    @Override
    protected void setData(Context context, ProblemArticle item) {
        this.mTitleView.setText(item.mTitle);
        this.mContentView.setText(item.mDigest);
        this.mDateView.setText(item.mLastEditTime);
        // Each count is concatenated with a text suffix, so 3 replies shows as "3评论"; the support
        // count on the next line follows the same pattern.
        this.mCommentView.setText(item.mReplyNum + "评论");
        this.mUpvoteView.setText(item.mSupportNum + "点赞");
    }

    @Override
    public int getViewLayout(ProblemArticle problemArticle) {
        return R.layout.cell_issue_topic_item;
    }
}
