/*
 * Shows a ShareFileMessage as a chat item in layout problem_chat_appoint, putting the message
 * title and text into two text views that the matching $$Processor binds.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.ShareFileMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

/**
 * Manages item in problem detail
 */
public class AppointmentPostViewHolder extends ParamViewHolder<ShareFileMessage> {

    @ViewBinding(idStr = "content") TextView mContentView;
    @ViewBinding(idStr = "post_tv_title") TextView mTitleView;

    @Override
    public int getViewLayout(ShareFileMessage data) {
        return R.layout.problem_chat_appoint;
    }

    @Override
    protected void setData(Context context, ShareFileMessage data) {
        // Both fields must be bound before setData runs, because it dereferences them with no null
        // check.
        mTitleView.setText(data.getTitle());
        mContentView.setText(data.getText());
    }
}
