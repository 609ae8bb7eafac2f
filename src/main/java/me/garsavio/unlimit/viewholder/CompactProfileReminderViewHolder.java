/*
 * Shows one fixed reminder line in the chat list, taken either from a string resource or from a
 * literal string given at construction; the message passed to setData is never read.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.unlimit.R;

public class CompactProfileReminderViewHolder extends G7ViewHolder<ChatMessage> {

    private @StringRes int mMsgRes = -1;
    private String mMsg;

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;

    public CompactProfileReminderViewHolder(@StringRes int msgRes) {
        this.mMsgRes = msgRes;
    }

    public CompactProfileReminderViewHolder(String text) {
        mMsg = text;
    }

    @Override
    public int getViewLayout(ChatMessage message) {
        return R.layout.unlimit_simple_text_reminder;
    }

    @Override
    protected void setData(Context context, ChatMessage message) {
        String stringToShow = "";
        // A resource id wins over the literal; the String constructor leaves mMsgRes at -1, and a
        // null literal makes the row show an empty string.
        if (-1 != mMsgRes) {
            stringToShow = context.getResources().getString(mMsgRes);
        } else if (mMsg != null) {
            stringToShow = mMsg;
        }
        mReminderView.setText(stringToShow);
    }
}
