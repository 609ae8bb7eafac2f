/*
 * Shows a system-style text line for a chat message, choosing a fixed string resource or the
 * message's own text by content type and role.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.unlimit.R;

public class SimpleTextViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;

    @Override
    public int getViewLayout(ChatMessage message) {
        return R.layout.unlimit_simple_text_reminder;
    }

    @Override
    protected void setData(Context context, ChatMessage message) {
        // Every bind writes the whole message to the debug log.
        Log.d("sample-message", message.toString());
        // The checks run in order, so an unknown type wins over the rest; the online-referral text
        // is used only when the role is also "assistant", with content.text filled into the format
        // string.
        if (message.content.isUnKnownType()) {
            mReminderView.setText(context.getString(R.string.msg_unknown_msg_type));
        } else if ("busy_reminder".equals(message.content.type)) {
            mReminderView.setText(context.getString(R.string.msg_doctor_busy));
        } else if ("assistant".equals(message.role) && "online_referral".equals(message.content.type)) {
            String text = String.format(context.getString(R.string.msg_assist_online_referral), message.content.text);
            mReminderView.setText(text);
        } else {
            mReminderView.setText(message.getText());
        }
    }
}
