/*
 * Reminder row that shows fixed text chosen at construction, either a string resource or a literal
 * string; the bound message's content is not read.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReminderViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;

    /**
     * -1 means no resource was given; the String constructor leaves it at -1, so setData falls
     * through to the literal text.
     */
    @StringRes
    private int mMsgRes = -1;
    private String mMsg;

    public ReminderViewHolder(@StringRes int msgRes) {
        mMsgRes = msgRes;
    }

    public ReminderViewHolder(String msg) {
        mMsg = msg;
    }

    @Override
    public int getViewLayout(ChatMessage item) {
        return R.layout.consultation_simple_text_reminder;
    }

    @Override
    protected void setData(Context mContext, ChatMessage item) {
        String msg = "";
        // The resource takes precedence over the literal; if neither was given, for example a null
        // String, the view is set to empty text.
        if (-1 != mMsgRes) {
            msg = mContext.getResources().getString(mMsgRes);
        } else if (mMsg != null) {
            msg = mMsg;
        }
        mReminderView.setText(msg);
    }

}
