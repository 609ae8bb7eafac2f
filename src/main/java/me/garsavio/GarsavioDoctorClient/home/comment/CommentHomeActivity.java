/*
 * Hub screen for doctor reviews. It loads the rule text once on creation, refreshes badge counts
 * every time it resumes, and opens the list, score or start screens from five clickable areas.
 * Both loads are ObjectRequests sent on the activity's scheduler, with callbacks that hold this
 * activity. showCommentInstruction and updateBadge are the package-private methods that redraw the
 * rules and the badges.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id=R.layout.activity_comment_home)
public class CommentHomeActivity extends CYBaseCompatActivity {

    @ViewBinding(id=R.id.fragment_comment_home_tv_commented_badge)
    protected TextView mCommentedBadgeView;
    @ViewBinding(id=R.id.fragment_comment_home_tv_question_badge)
    protected TextView mQuestionBadgeView;
    @ViewBinding(id=R.id.fragment_comment_home_tv_agree_badge)
    protected TextView mAgreeBadgeView;
    @ViewBinding(id=R.id.comment_rules_items)
    protected ViewGroup mRuleItemsLayout;
    @ViewBinding(id=R.id.comment_rules_default)
    protected LinearLayout mCommentRuleDefaultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(this.getString(R.string.service_comment));
        loadCommenInstruction();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Reloading here refreshes the counts after the user returns from any screen opened below.
	    loadBadges();
	}

    private void loadCommenInstruction() {
		ObjectRequest request = new ObjectRequest("/api/clinic/doctor_review_text/", CommentRule.class, new CommentRuleCallback(this));
		request.sendOperation(getScheduler());
	}

    /**
     * Clears the previous rule views first, so a repeated call replaces the rules instead of
     * appending to them. It adds one gray TextView for each entry of rule.mText, and an empty list
     * leaves the area empty.
     */
    final void showCommentInstruction(CommentRule rule) {

		this.getLayoutInflater();
		
		mRuleItemsLayout.removeAllViews();
    	
        int index = 0;
        while (index < rule.mText.size()) {
        	TextView item = new TextView(this);
    		item.setText(rule.mText.get(index).toString());
    		item.setTextColor(getResources().getColor(R.color.text_light_gray));
        	mRuleItemsLayout.addView(item);
        	++index;
        }
		
	}
    

    @ClickResponder(id=R.id.fragment_comment_home_layout_commented)
    protected void onCommentedClick(View v) {
        // The three list screens share CommentListActivity and differ only in the "key_type"
        // extra, which CommentListActivity$$Processor copies into mType.
        NV.o(this, CommentListActivity.class, "key_type", "type_commented");
    }

    @ClickResponder(id=R.id.fragment_comment_home_layout_question)
    protected void onQuestionClick(View v) {
        NV.o(this, CommentListActivity.class, "key_type", "type_doubt");
    }

    @ClickResponder(id=R.id.fragment_comment_home_layout_agree)
    protected void onAgreeClick(View v) {
        NV.o(this, CommentListActivity.class, "key_type", "type_agree");
    }

    @ClickResponder(id=R.id.fragment_comment_home_layout_score)
    protected void onScoreClick(View v) {
        NV.o(this, CommentScoreActivity.class);
    }

    @ClickResponder(id=R.id.fragment_comment_home_btn_comment)
    protected void onCommentClick(View v) {
        NV.o(this, StartCommentActivity.class);
    }

    protected void loadBadges() {
        // The current doctor's id from UserSession goes into the path; for example, id 42 gives
        // /api/doctor/42/problem_review/badges.
        String url = String.format("/api/doctor/%s/problem_review/badges", UserSession.getDocId());
        ObjectRequest request = new ObjectRequest(url, CommentBadge.class, new BadgeCallback(this));
        request.sendOperation(getScheduler());
    }

    /**
     * Reads the counts from the shared CommentBadge instance, not from a parameter, so it shows
     * whatever that instance holds when called. A count of zero or below hides its badge, but the
     * text is still set.
     */
    final void updateBadge() {
        int support = CommentBadge.getInstance().support;
        int doubt = CommentBadge.getInstance().doubt;
        int commented = CommentBadge.getInstance().reviewed;
        
        mAgreeBadgeView.setVisibility((support > 0) ? View.VISIBLE : View.GONE);
        mQuestionBadgeView.setVisibility((doubt > 0) ? View.VISIBLE : View.GONE);
        mCommentedBadgeView.setVisibility((commented > 0) ? View.VISIBLE : View.GONE);
        
        mAgreeBadgeView.setText(Integer.toString(support));
        mQuestionBadgeView.setText(Integer.toString(doubt));
        mCommentedBadgeView.setText(Integer.toString(commented));
        
    }
}
