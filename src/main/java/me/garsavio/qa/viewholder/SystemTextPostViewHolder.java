/*
 * Shows a system message's content as plain text in the system message layout. The holder
 * overrides no initParam and keeps no param, so it needs no event bus and attaches no listeners.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.chat.message.SystemTextMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

public class SystemTextPostViewHolder extends ParamViewHolder<SystemTextMessage> {
	@ViewBinding(idStr = "normal_text")
	TextView mSystemTV;

	@Override
	public int getViewLayout(SystemTextMessage item) {
		return R.layout.problem_chat_system_message;
	}

	@Override
	protected void setData(Context context, SystemTextMessage item) {
		mSystemTV.setText(item.getContent());
	}
}
