/*
 * Binds the six view fields of a DoctorAudioPostViewHolder from an inflated item view, including
 * the retry image. Each child is found by the id string named in its field's @ViewBinding
 * annotation, using the same ids as the image and text holders' binders.
 */
package me.garsavio.qa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class DoctorAudioPostViewHolder$$Processor<T extends me.garsavio.qa.viewholder.DoctorAudioPostViewHolder>  extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mVoiceIcon = getView(view, "voice_icon", holder.mVoiceIcon);
		holder.mContentView = (TextView) getView(view, "content", holder.mContentView);
		holder.mTagView = (TextView) getView(view, "tag", holder.mTagView);
		holder.mBubbleView = (LinearLayout) getView(view, "bubble", holder.mBubbleView);
		holder.mImageView = (WebImageView) getView(view, "cell_problem_iv_image", holder.mImageView);
		holder.mRetryView = (ImageView) getView(view, "cell_problem_item_iv_retry", holder.mRetryView);
	}
}
