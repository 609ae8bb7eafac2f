/*
 * Row view for a ProblemArticle in the topic picker. It always uses choose_topic_item and copies
 * the article's title, digest and last edit time into text views.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.ProblemArticle;

public class ChooseTopicViewHolder extends G7ViewHolder<ProblemArticle> {

    @ViewBinding(id = R.id.choose_topic_check)
    View mCheckView;

    @ViewBinding(id = R.id.choose_topic_content)
    TextView mContentView;

    @ViewBinding(id = R.id.choose_topic_date)
    TextView mDateView;

    @ViewBinding(id = R.id.choose_topic_title)
    TextView mTitleView;

    @Override
    public int getViewLayout(ProblemArticle data) {
        return R.layout.choose_topic_item;
    }

    @Override
    protected void setData(Context context, ProblemArticle data) {
        this.mTitleView.setText(data.mTitle);
        this.mContentView.setText(data.mDigest);
        this.mDateView.setText(data.mLastEditTime);
        // The check view's selected state mirrors mIsSelected, which ChooseTopicFragment flips on
        // each tap before it refreshes the adapter.
        this.mCheckView.setSelected(data.mIsSelected);
    }
}
