/*
 * Binds a patient's image message into the user-post layout shared with text posts. setData reads
 * the param stored by initParam, so initParam must come first. setData fills the optional user
 * header (avatar, outpatient label, location), shows the image in place of the text bubble, and
 * attaches click listeners built on this holder.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.problem.Problem;
import me.garsavio.chat.message.ReceivedAudioMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

/**
 * 个人图片post
 * 
 */
public class PatientImagePostViewHolder extends
		ParamViewHolder<ReceivedAudioMessage> {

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

	PatientImagePostParams param;

	@Override
	public int getViewLayout(ReceivedAudioMessage item) {
		return R.layout.view_problem_detail_user_post;
	}

	@Override
	public void initParam(Object param) {
		// A param of any other type fails here with a ClassCastException.
		this.param = (PatientImagePostParams) param;
	}

	@Override
	protected void setData(Context context, ReceivedAudioMessage item) {
		Problem problem = param.problemDetail;
		// With no problem details nothing is bound, not even the image, and every view keeps its
		// earlier state.
		if (problem == null) {
			return;
		}

		if (param.isShowUserPortrait) {
			userLayout.setVisibility(View.VISIBLE);
			userLayout.setOnClickListener(new PatientImagePostEventListener(
					this));
			portraitView.setVisibility(View.VISIBLE);
			// The default avatar is set first, and a URL request follows only when userPortrait is
			// non-empty.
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
				// The location is shown only when mIsMine is set. The city is used if it is
				// non-empty and under 5 characters, otherwise the province under the same test,
				// otherwise the location is hidden. For example, a 6-character city with a
				// 2-character province shows the province.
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
			// Only the container is hidden, so the views inside keep their earlier visibility and
			// text.
			userLayout.setVisibility(View.GONE);
		}

		mImageView.setVisibility(View.VISIBLE);
		mBubbleView.setVisibility(View.GONE);

		// Remote media gets a placeholder resource and then a server URL built from the media URI.
		// Local media is decoded into a thumbnail bitmap straight from the URI.
		if (item.isMediaRemote()) {
			mImageView
					.setDefaultResourceId(R.drawable.chat_image_default);
			mImageView.setImageURL(
					ServerConfig.getMediaImageUrl(item.getMediaURI()), context);
		} else {
			mImageView.setImageBitmap(ImageUtils.getThumb(
					item.getMediaURI(), 100, 65));
		}
		mContentView.setVisibility(View.GONE);

		// Any message content goes into the tag view, while the content view stays hidden for
		// image posts.
		if (!TextUtils.isEmpty(item.getContent())) {
			mTagView.setVisibility(View.VISIBLE);
			mTagView.setText(item.getContent());
		} else {
			mTagView.setVisibility(View.GONE);
		}

		mImageView.setOnClickListener(new PatientImagePostItemListener(this,
				item));
	}

	/**
	 * post消息"患者图片"的类型需要传入的参数
	 * 
	 */
	public static class PatientImagePostParams {
		@SuppressWarnings("unused")
		public boolean isShowUserPortrait;

		@SuppressWarnings("unused")
		public EventBus2 eventBus;

		@SuppressWarnings("unused")
		Problem problemDetail;

		/**
		 * Built by the caller and passed to initParam. When problemDetail is null, setData binds
		 * nothing.
		 */
		public PatientImagePostParams(boolean isShowUserPortrait,
				EventBus2 eventBus, Problem problemDetail) {
			this.isShowUserPortrait = isShowUserPortrait;
			this.eventBus = eventBus;
			this.problemDetail = problemDetail;
		}
	}

}
