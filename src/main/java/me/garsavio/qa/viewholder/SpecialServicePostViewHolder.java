/*
 * Shows a service card message as a title and a service name inside a bubble, and makes the whole
 * bubble clickable through a listener built from this holder and the card. The param, set by
 * initParam, carries only an event bus.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.chat.message.ServiceCardMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

/**
 * post专项服务消息的ViewHolder
 * 
 */
public class SpecialServicePostViewHolder extends
		ParamViewHolder<ServiceCardMessage> {
	@ViewBinding(idStr = "special_service_title")
	TextView mSpecialServiceTitleView;
	@ViewBinding(idStr = "content")
	TextView mSpecialServiceNameView;
	@ViewBinding(idStr = "bubble")
	View mBubble;

	SpecialServicePostParams param;

	@Override
	public int getViewLayout(ServiceCardMessage item) {
		return R.layout.problem_chat_special_service;
	}

	@Override
	public void initParam(Object param) {
		this.param = (SpecialServicePostParams) param;
	}

	/**
	 * Every bind replaces both texts and the bubble listener, so a view reused for another card
	 * never keeps the earlier card's listener.
	 */
	@Override
	protected void setData(Context context, ServiceCardMessage item) {
		mSpecialServiceTitleView.setText(item.getServiceTitle());
		mSpecialServiceNameView.setText(item.getServiceName());
		mBubble.setOnClickListener(new SpecialServicePostItemListener(this,
				item));
	}

	/**
	 * post消息"专项服务"需要的参数
	 * 
	 */
	public static class SpecialServicePostParams {
		@SuppressWarnings("unused")
		public EventBus2 eventBus;

		public SpecialServicePostParams(EventBus2 eventBus) {
			this.eventBus = eventBus;
		}
	}
}
