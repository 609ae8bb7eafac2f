/*
 * Shows a LinkTextMessage in layout problem_chat_linkedtext as plain text followed by underlined
 * link text. The whole row is made clickable only when the message carries a URL.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.LinkTextMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

public class LinkedTextViewHolder extends ParamViewHolder<LinkTextMessage> {

    @ViewBinding(idStr = "normal_text")
    protected TextView mNormalTextView;

    @ViewBinding(idStr = "linked_text")
    protected TextView mLinkTextView;

    @ViewBinding(idStr = "layout")
    protected LinearLayout mLayout;

    @Override
    public int getViewLayout(LinkTextMessage data) {
        return R.layout.problem_chat_linkedtext;
    }

    @Override
    protected void setData(Context context, LinkTextMessage message) {
        mNormalTextView.setText(message.getNormalText());
        mLinkTextView.setText(message.getLinkedText());
        // setFlags replaces every paint flag with the underline flag alone, rather than adding it
        // to the existing ones.
        mLinkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // An empty or null URL clears the listener, so the row never keeps a listener from an
        // earlier bind.
        if (!TextUtils.isEmpty(message.getUrl())) {
            mLayout.setOnClickListener(new LinkedTextClickListener(this, context, message));
        } else {
            mLayout.setOnClickListener(null);
        }
    }
}
