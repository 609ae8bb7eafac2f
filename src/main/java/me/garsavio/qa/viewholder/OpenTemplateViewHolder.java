/*
 * Shows a PlaceholderMessage as a fixed hint built from two string resources, where only the
 * second part is a clickable span.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.PlaceholderMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;

public class OpenTemplateViewHolder extends ParamViewHolder<PlaceholderMessage> {

    @ViewBinding(idStr = "open_template_tv")
    protected TextView mOpenTemplateTV;

    @Override
    public int getViewLayout(PlaceholderMessage data) {
        return R.layout.problem_chat_open_template;
    }

    @Override
    protected void setData(Context context, PlaceholderMessage message) {
        String hint_head = context.getResources().getString(R.string.open_template_hint_head);
        String hint_foot = context.getResources().getString(R.string.open_template_hint_foot);

        // The span runs from the end of the head to the end of the whole text. For example, with a
        // 5-character head and a 3-character foot, it covers indexes 5 to 8.
        SpannableStringBuilder styledText = new SpannableStringBuilder(hint_head + hint_foot);
        styledText.setSpan(new OpenTemplateClickableSpan(this, context), hint_head.length(), hint_head.length()
                + hint_foot.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mOpenTemplateTV.setText(styledText);
        // LinkMovementMethod lets the span receive taps, and the view also gets an
        // OpenTemplateClickListener of its own.
        mOpenTemplateTV.setMovementMethod(LinkMovementMethod.getInstance());
        mOpenTemplateTV.setOnClickListener(new OpenTemplateClickListener(this, context));
    }
}
