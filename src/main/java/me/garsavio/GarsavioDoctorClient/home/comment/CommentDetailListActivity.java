/*
 * Reuses the problem chat screen to show one problem's review detail, picking a doubt or support
 * variant from mType. loadProblemDetail sets the list status and sends a
 * ProblemReviewDetailRequest whose callback holds this activity. getFooterView builds a footer
 * that lists each doctor's review with an avatar, an attitude icon, and either an arbiter marker
 * or a feedback icon.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.widget.image.RoundedImageView;

public class CommentDetailListActivity extends ProblemChatActivity {

	@IntentArgs(key = "b1")
	protected String mType;
	
    LinearLayout mFooterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFooterView = new LinearLayout(this);
	}

	@Override
	public void loadProblemDetail(boolean firstLoad) {

        // A first load shows the refresh status and later loads show the loading status; both use
        // the same label.
        if (firstLoad) {
            this.mCommonListView.setStatus(ListViewStatusController.ListStatus.REFRESH, R.string.pull_to_refresh_refreshing_label);
        } else {
            this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        }
        
		// Only the exact value "type_doubt" selects "d"; any other value sends "s".
		String type = mType.equals("type_doubt")?
				"d" : "s";

    	ProblemReviewDetailRequest request = new ProblemReviewDetailRequest(type, mProblemId, new CommentDetailCallback(this));
		request.sendOperation(getScheduler());
	}
	
    /**
     * The header uses contents.size(), not count, so three reviews produce a header stating three
     * doctors. Each layout is inflated with a null root, so its root layout params are not
     * applied.
     */
    final LinearLayout getFooterView(int count, ArrayList<ReviewContent> contents) {
        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout myAnswerLayout = (LinearLayout)inflater.inflate(R.layout.comment_detail_footer_num, null);
        
        ((TextView)myAnswerLayout.findViewById(R.id.comment_detail_footer_tv_num)).setText(String.format("有%d位医生点评了该问题", contents.size()));
        
        for (ReviewContent item : contents) {
        	
        	View view = inflater.inflate(R.layout.comment_detail_footer_item, null);
        	
        	TextView content = (TextView)view.findViewById(R.id.comment_detail_footer_item_content);
        	content.setText(item.content);
        	
        	// The avatar is loaded only when an image URL is present.
        	if (! TextUtils.isEmpty(item.image)) {
        		RoundedImageView avatar = (RoundedImageView)view.findViewById(R.id.comment_detail_footer_item_avatar);
        		avatar.setImageURL(item.image, this);
        	}
        	
        	ImageView arbiter = (ImageView) view.findViewById(R.id.comment_detail_arbiter);

        	// Attitude "s" picks the support icon; any other value picks the other icon.
        	arbiter.setImageResource(item.attitude.equals("s") ? R.drawable.ic_arbiter_support : R.drawable.ic_arbiter_dissupport);
        	
        	ImageView image = (ImageView)view.findViewById(R.id.comment_detail_footer_item_image);
        	// Arbiter doctors (is_arbiter "1", ignoring case) get the arbiter marker, and the
        	// feedback icon is made INVISIBLE, which keeps its space in the row.
        	if (item.doctorInfo != null && "1".equalsIgnoreCase(item.doctorInfo.is_arbiter)){
        		view.findViewById(R.id.comment_detail_footer_item_arbiter)
        		.setVisibility(View.VISIBLE);
        		image.setVisibility(View.INVISIBLE);
        	} else {
        		// For other doctors, the icon is hidden when there is no feedback; otherwise it is
        		// chosen by whether the feedback text contains "uf".
        		if (TextUtils.isEmpty(item.userFeedback)) {
        			image.setVisibility(View.INVISIBLE);
        		} else {
        			image.setVisibility(View.VISIBLE);
        			image.setImageResource(item.userFeedback.contains("uf")?
        					R.drawable.comment_attitude_helpful : R.drawable.comment_attitude_helpless);
        		}
        	}
        	
        	myAnswerLayout.addView(view);
        }
        
        return myAnswerLayout;
    }
}
