/*
 * Single-line notice row whose text depends on the message content type, checked in this order:
 * unknown type, HTML reminder, busy reminder, assistant referral, then plain text.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class TextViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderView;

    @Override
    public int getViewLayout(ChatMessage item) {
        return R.layout.consultation_simple_text_reminder;
    }

    @Override
    protected void setData(Context mContext, ChatMessage item) {
        Log.d("debug-message", item.toString());
        // Order matters: an unknown type is caught before any named type, and the referral branch
        // also requires role "assistant", so an "online_referral" message from another role falls
        // through to plain text.
        if (item.content.isUnKnownType()) {
            mReminderView.setText(mContext.getString(R.string.msg_unknown_msg_type));
        } else if ("simple_text_reminder".equals(item.content.type)) {
            // The message text is parsed as HTML and set as spannable, so its markup is shown as
            // styling.
            mReminderView.setText(Html.fromHtml(item.getText()), TextView.BufferType.SPANNABLE);
        } else if ("busy_reminder".equals(item.content.type)) {
            mReminderView.setText(mContext.getString(R.string.msg_doctor_busy));
        }else if("assistant".equals(item.role) && "online_referral".equals(item.content.type)){
            // 在线转诊
            mReminderView.setText(String.format(mContext.getString(R.string.msg_assist_online_referral), item.content.text));
        } else{
            mReminderView.setText(item.getText());
        }
    }
}
