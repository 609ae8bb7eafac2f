/*
 * Binds the nine view fields of a PatientAudioPostViewHolder from an inflated item view. These are
 * the post's bubble, content, tag, image and voice icon, plus the user module with its portrait,
 * outpatient label and location. Each child is found by the id string in the matching @ViewBinding
 * annotation and cast to the field's type, except mVoiceIcon, a plain View.
 */
package me.garsavio.qa.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

public class PatientAudioPostViewHolder$$Processor<T extends me.garsavio.qa.viewholder.PatientAudioPostViewHolder>  extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mVoiceIcon = getView(view, "voice_icon", holder.mVoiceIcon);
		holder.userLayout = (LinearLayout) getView(view, "user_post_ll_user_module", holder.userLayout);
		holder.portraitView = (RoundedImageView) getView(view, "user_post_riv_portrait", holder.portraitView);
		holder.outpatientLabel = (TextView) getView(view, "user_post_tv_outpatient_label", holder.outpatientLabel);
		holder.mUserLocationView = (TextView) getView(view, "user_post_tv_location", holder.mUserLocationView);
		holder.mContentView = (TextView) getView(view, "content", holder.mContentView);
		holder.mTagView = (TextView) getView(view, "tag", holder.mTagView);
		holder.mBubbleView = (LinearLayout) getView(view, "bubble", holder.mBubbleView);
		holder.mImageView = (WebImageView) getView(view, "cell_problem_iv_image", holder.mImageView);
	}
}
