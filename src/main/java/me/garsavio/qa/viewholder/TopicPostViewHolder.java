/*
 * Shows a topic card as a title and digest inside a clickable bubble, plus a retry icon that
 * appears only for a failed post. Both listeners are built from this holder and the card, and the
 * param, set by initParam, carries only an event bus.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

/**
 * post消息话题的ViewHolder
 * 
 */
public class TopicPostViewHolder extends ParamViewHolder<TopicCardMessage> {
	@ViewBinding(idStr = "post_tv_title")
	TextView mTitleView;
	@ViewBinding(idStr = "digest")
	TextView mDigestView;
	@ViewBinding(idStr = "bubble")
	View mBubble;
	@ViewBinding(idStr = "cell_problem_item_iv_retry")
	ImageView mRetryView;

	TopicPostParams param;

	@Override
	public int getViewLayout(TopicCardMessage item) {
		return R.layout.problem_chat_topic_post;
	}

	@Override
	public void initParam(Object param) {
		this.param = (TopicPostParams) param;
	}

	@Override
	protected void setData(Context context, TopicCardMessage item) {
		this.mTitleView.setText(item.getTitle());
		this.mDigestView.setText(item.getDigest());
		// The bubble listener is attached for every post status, failed posts included.
		mBubble.setOnClickListener(new TopicPostItemListener(this, item));

		// status 0 means the post failed and can be retried
		if (item.postStatus == 0) {
			this.mRetryView.setVisibility(View.VISIBLE);
			this.mRetryView.setOnClickListener(new TopicPostMessageListener(this, item));
		} else {
			// INVISIBLE, unlike GONE, keeps the icon's space, so the surrounding layout does not
			// shift when the icon appears or disappears.
			this.mRetryView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * post消息"话题"所需的参数
	 * 
	 */
	public static class TopicPostParams {
		@SuppressWarnings("unused")
		public EventBus2 eventBus;

		public TopicPostParams(EventBus2 eventBus) {
			this.eventBus = eventBus;
		}
	}

}
