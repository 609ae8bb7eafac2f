/*
 * Chat row that shows one fixed reminder line, given as either a string resource or plain text
 * when the holder is built; the bound ChatMessage supplies no text.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReminderViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;
    
    @StringRes
    private int mMsgRes = -1;
    private String mMsg;

    public ReminderViewHolder(@StringRes int resId) {
        mMsgRes = resId;
    }

    public ReminderViewHolder(String msg) {
        mMsg = msg;
    }


    @Override
    public int getViewLayout(ChatMessage obj) {
        return R.layout.group_simple_text_reminder;
    }

    @Override
    protected void setData(Context context, ChatMessage obj) {
        String text = "";
        // A resource id takes priority; with neither a resource nor a string, the row shows empty
        // text.
        if (-1 != mMsgRes) {
            text = context.getResources().getString(mMsgRes);
        } else if (null != mMsg) {
            text = mMsg;
        }
        mReminderView.setText(text);
    }
}
