/*
 * Binds a patient's text message into the same user-post layout the image holder uses. initParam
 * stores the param, and setData then reads the problem details, the show-header flag and the event
 * bus from it. setData fills the optional user header, hides the image, tag and voice icon, and
 * puts the content into the bubble with link handling and a long-press listener. Calling setData
 * before initParam fails on the null param.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.problem.Problem;
import me.garsavio.chat.message.ReceivedTextMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.utils.WebLinkUtils;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

public class PatientTextPostViewHolder extends
		ParamViewHolder<ReceivedTextMessage> {

	@ViewBinding(idStr = "voice_icon")
	View mVoiceIcon;
	
	@ViewBinding(idStr = "user_post_ll_user_module")
	LinearLayout userLayout;

	@ViewBinding(idStr = "user_post_riv_portrait")
	RoundedImageView portraitView;

	@ViewBinding(idStr = "user_post_tv_outpatient_label")
	TextView outpatientLabel;

	@ViewBinding(idStr = "user_post_tv_location")
	TextView mUserLocationView;

	@ViewBinding(idStr = "content")
	TextView mContentView;
	@ViewBinding(idStr = "tag")
	TextView mTagView;
	@ViewBinding(idStr = "bubble")
	LinearLayout mBubbleView;

	@ViewBinding(idStr = "cell_problem_iv_image")
	WebImageView mImageView;

	PatientTextPostParams param;

	@Override
	public int getViewLayout(ReceivedTextMessage item) {
		return R.layout.view_problem_detail_user_post;
	}

	@Override
	public void initParam(Object param) {
		this.param = (PatientTextPostParams) param;
	}

	@Override
	protected void setData(Context context, ReceivedTextMessage item) {
		Problem problem = param.problemDetail;
		// Without problem details the method returns before touching any view, so the message text
		// is not shown either.
		if (problem == null) {
			return;
		}

		if (param.isShowUserPortrait) {
			userLayout.setVisibility(View.VISIBLE);
			userLayout.setOnClickListener(new PatientTextPostEventListener(
					this));
			portraitView.setVisibility(View.VISIBLE);
			// The default avatar is always applied, and a URL load starts only for a non-empty
			// userPortrait.
			portraitView
					.setDefaultResourceId(R.drawable.default_patient_avatar);
			if (!TextUtils.isEmpty(problem.userPortrait)) {
				portraitView.setImageURL(problem.userPortrait, context);
			}
			if (problem.isOutpatient) {
				outpatientLabel.setVisibility(View.VISIBLE);
			} else {
				outpatientLabel.setVisibility(View.GONE);
			}

			if (problem != null) {
				// The city wins over the province. Each is used only if non-empty and shorter than
				// 5 characters, and only for the user's own problem (mIsMine). A 3-character city
				// is shown, and an empty city with a 4-character province shows the province.
				// Otherwise the location is hidden.
				if (problem.mIsMine) {
					if (!TextUtils.isEmpty(problem.mCity)
							&& problem.mCity.length() < 5) {
						this.mUserLocationView.setVisibility(View.VISIBLE);
						this.mUserLocationView.setText(problem.mCity);
					} else if (!TextUtils.isEmpty(problem.mProvince)
							&& problem.mProvince.length() < 5) {
						this.mUserLocationView.setVisibility(View.VISIBLE);
						this.mUserLocationView.setText(problem.mProvince);
					} else {
						this.mUserLocationView.setVisibility(View.GONE);
					}
				} else {
					this.mUserLocationView.setVisibility(View.GONE);
				}
			}
		} else {
			userLayout.setVisibility(View.GONE);
		}

		// These views are switched on every bind because the layout is shared with image posts,
		// which use the opposite settings.
		mImageView.setVisibility(View.GONE);
		mBubbleView.setVisibility(View.VISIBLE);

		mContentView.setVisibility(View.VISIBLE);
		mTagView.setVisibility(View.GONE);
		mVoiceIcon.setVisibility(View.GONE);

		// The content goes through WebLinkUtils.setWebLink together with a listener built on this
		// holder, instead of a plain setText.
		WebLinkUtils.setWebLink(mContentView, item.getContent(),
				new PatientTextPostSpeechListener(this));
		mContentView.setOnLongClickListener(new PatientTextPostLongClickListener(this, item));
	}

	/**
	 * post消息"患者文本"的类型需要传入的参数
	 * 
	 */
	public static class PatientTextPostParams {
		@SuppressWarnings("unused")
		public boolean isShowUserPortrait;

		@SuppressWarnings("unused")
		public EventBus2 eventBus;

		@SuppressWarnings("unused")
		Problem problemDetail;

		public PatientTextPostParams(boolean isShowUserPortrait,
				EventBus2 eventBus, Problem problemDetail) {
			this.isShowUserPortrait = isShowUserPortrait;
			this.eventBus = eventBus;
			this.problemDetail = problemDetail;
		}
	}

}
