/*
 * Shows a time message's content unchanged in the footer view of the timestamp layout. No
 * formatting happens here, and no param or listener is involved.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.chat.message.TimeMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

public class TimeStampPostViewHolder extends ParamViewHolder<TimeMessage> {
	@ViewBinding(idStr = "post_footer")
	TextView footerView;

	@Override
	public int getViewLayout(TimeMessage item) {
		return R.layout.problem_chat_timestamp;
	}

	@Override
	protected void setData(Context context, TimeMessage item) {
		footerView.setText(item.getContent());
	}

}
