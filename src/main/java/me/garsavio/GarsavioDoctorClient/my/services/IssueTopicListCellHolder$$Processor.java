/*
 * Binds the five TextView fields of an IssueTopicListCellHolder to views in a cell's root. Each
 * view is looked up by resource id through the base processor's getView and cast to TextView.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

public class IssueTopicListCellHolder$$Processor<T extends IssueTopicListCellHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal( T viewHolder, View root) {
        // Each lookup passes the field's current value to getView as its last argument.
        viewHolder.mTitleView = (TextView) getView(root, R.id.cell_topic_item_title, viewHolder.mTitleView);
        viewHolder.mContentView = (TextView) getView(root, R.id.cell_topic_item_content, viewHolder.mContentView);
        viewHolder.mDateView = (TextView) getView(root, R.id.cell_topic_item_date, viewHolder.mDateView);
        viewHolder.mCommentView = (TextView) getView(root, R.id.cell_topic_item_comment, viewHolder.mCommentView);
        viewHolder.mUpvoteView = (TextView) getView(root, R.id.cell_topic_item_upvote, viewHolder.mUpvoteView);
    }
}
