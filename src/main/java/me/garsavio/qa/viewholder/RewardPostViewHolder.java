/*
 * Shows a reward message as HTML-formatted text and attaches a click listener built from this
 * holder and the message. The param, set by initParam, carries only an event bus.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import me.garsavio.chat.message.RewardMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

/**
 * post消息"打赏"的ViewHolder
 *
 */
public class RewardPostViewHolder extends ParamViewHolder<RewardMessage> {
	@ViewBinding(idStr = "problem_chat_reward_tv")
	TextView mContentView;

	RewardPostParams param;

	@Override
	public int getViewLayout(RewardMessage item) {
		return R.layout.problem_chat_reward;
	}

	@Override
	public void initParam(Object param) {
		this.param = (RewardPostParams) param;
	}

	@Override
	protected void setData(Context context, RewardMessage item) {
		// When the text view is null, nothing is bound, not even the click listener.
		if (mContentView != null) {
			// Html.fromHtml parses the content as HTML, so any tags in it become styling rather
			// than visible text.
			mContentView.setText(
					Html.fromHtml(item.getContent()));
			mContentView.setOnClickListener(new RewardPostItemListener(this, item));
		}
	}

	/**
	 * post消息"打赏"的类型需要传入的参数
	 *
	 */
	public static class RewardPostParams {
		@SuppressWarnings("unused")
		public EventBus2 eventBus;

		public RewardPostParams(EventBus2 eventBus) {
			this.eventBus = eventBus;
		}
	}
}
