/*
 * Renders a phone-message row inside the shared chat bubble frame: the base class handles avatar
 * and send status, and showContentView styles one TextView as a left or right bubble with a
 * success or failure icon.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.utils.CommonUtils;
import me.garsavio.unlimit.R;

public class PhoneMessageViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "chat_phone_message_textview")
    TextView mMessageTextView;

    public PhoneMessageViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus) {
        super(leftAvatar, rightAvatar, eventBus, false);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.chat_item_phone_message;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        // padSpace is 5dp in pixels, so the tail side of the bubble gets 25dp and the other three
        // sides 10dp; incoming messages pad the left, outgoing ones the right.
        int padSpace = CommonUtils.dpToPx(context, 5.0f);
        if (message.isComing()) {
            mMessageTextView.setBackgroundResource(R.drawable.left_bubble_normal);
            mMessageTextView.setPadding(5 * padSpace, 2 * padSpace, 2 * padSpace, 2 * padSpace);
        } else {
            mMessageTextView.setBackgroundResource(R.drawable.right_bubble_normal);
            mMessageTextView.setPadding(2 * padSpace, 2 * padSpace, 5 * padSpace, 2 * padSpace);

        }

        // Only a status of exactly "s" shows the success icon; any other value, including null,
        // shows the failed icon, while text and color are the same in both branches.
        if ("s".equals(message.content.status)) {
            mMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone_message_success, 0, 0, 0);
            mMessageTextView.setText(message.getText());
            mMessageTextView.setTextColor(context.getResources().getColor(R.color.text_black));

        } else {
            mMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone_message_failed, 0, 0, 0);
            mMessageTextView.setText(message.getText());
            mMessageTextView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
    }
}
