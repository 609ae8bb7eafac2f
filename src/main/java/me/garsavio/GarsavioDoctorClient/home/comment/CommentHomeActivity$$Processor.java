/*
 * Wires CommentHomeActivity to its layout. Five click targets get listeners built with this
 * processor and the activity, and five badge and rule views are assigned to the activity's fields.
 * The ids match the activity's @ClickResponder methods and @ViewBinding fields.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommentHomeActivity$$Processor<T extends CommentHomeActivity> extends ActivityProcessor<T> {

    @Override
    protected void bindViewsInternal(T finder) {
        // When a lookup returns null, that target is left without a listener instead of throwing.
        View view = this.getView(finder, R.id.fragment_comment_home_layout_commented, (View)null);
        if(view != null) {
            view.setOnClickListener(new CommentedClickListener(this, finder));
        }

        View view1 = this.getView(finder, R.id.fragment_comment_home_layout_question, (View)null);
        if(view1 != null) {
            view1.setOnClickListener(new QuestionClickListener(this, finder));
        }

        View view2 = this.getView(finder, R.id.fragment_comment_home_layout_agree, (View)null);
        if(view2 != null) {
            view2.setOnClickListener(new AgreeClickListener(this, finder));
        }

        View view3 = this.getView(finder, R.id.fragment_comment_home_layout_score, (View)null);
        if(view3 != null) {
            view3.setOnClickListener(new ScoreClickListener(this, finder));
        }

        View view4 = this.getView(finder, R.id.fragment_comment_home_btn_comment, (View)null);
        if(view4 != null) {
            view4.setOnClickListener(new CommentClickListener(this, finder));
        }

        // The badge and rule fields are assigned after the listeners. Each cast fails at runtime
        // if the id resolves to a different widget type.
        finder.mCommentedBadgeView = (TextView)this.getView(finder, R.id.fragment_comment_home_tv_commented_badge, finder.mCommentedBadgeView);
        finder.mQuestionBadgeView = (TextView)this.getView(finder, R.id.fragment_comment_home_tv_question_badge, finder.mQuestionBadgeView);
        finder.mAgreeBadgeView = (TextView)this.getView(finder, R.id.fragment_comment_home_tv_agree_badge, finder.mAgreeBadgeView);
        finder.mRuleItemsLayout = (ViewGroup)this.getView(finder, R.id.comment_rules_items, finder.mRuleItemsLayout);
        finder.mCommentRuleDefaultView = (LinearLayout)this.getView(finder, R.id.comment_rules_default, finder.mCommentRuleDefaultView);
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        // Returns the same layout that the activity's @ContentView annotation names.
        return R.layout.activity_comment_home;
    }
}
