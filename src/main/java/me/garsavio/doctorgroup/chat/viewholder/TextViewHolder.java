/*
 * Chat row for single-line messages that picks the shown string from the message's content type
 * and sender role, with fixed texts for unknown types and busy reminders.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class TextViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;

    @Override
    public int getViewLayout(ChatMessage obj) {
        return R.layout.group_simple_text_reminder;
    }

    @Override
    protected void setData(Context context, ChatMessage chatMessage) {
        Log.d("jdoe-message", chatMessage.toString());
        // Order matters: an unknown content type is caught before any type string is compared, and
        // online_referral only gets the formatted text when the role is assistant. Any other
        // message shows its own getText().
        if (chatMessage.content.isUnKnownType()) {
            mReminderView.setText(context.getString(R.string.msg_unknown_msg_type));
        } else if ("busy_reminder".equals(chatMessage.content.type)) {
            mReminderView.setText(context.getString(R.string.msg_doctor_busy));
        } else if ("assistant".equals(chatMessage.role) && "online_referral".equals(chatMessage.content.type)) {
            mReminderView.setText(String.format(context.getString(R.string.msg_assist_online_referral),
                    chatMessage.content.text));
        } else {
            mReminderView.setText(chatMessage.getText());
        }


    }
}
