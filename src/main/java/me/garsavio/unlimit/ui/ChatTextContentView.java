/*
 * A text bubble for chat messages whose colour, background and padding follow the message's side.
 * Plain text is shown after emoji replacement and HTML text through Html.fromHtml; either way a
 * long-click listener posts the message on the event bus wrapped in a MsgHolder.
 */
package me.garsavio.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.support.utils.CommonUtils;
import me.garsavio.support.utils.EmojiUtils;
import me.garsavio.unlimit.R;

public class ChatTextContentView extends TextView {

    Context ctx;

    CharSequence mContent;
    boolean mIsLeftSide;

    public ChatTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // Only the starting side; both init methods overwrite it from whether the message is
        // incoming.
        mIsLeftSide = getLeftFromAttrs(context, attrs);
    }

    public void initChatTextView(@NonNull final ChatMessage msg, @NonNull final EventBus eventBus) {
        setLeftSide(msg.isComing());
        // The text goes through EmojiUtils.replace only; no HTML parsing happens on this path.
        setContent(EmojiUtils.replace(ctx, msg.getText()));
        TextLongClickListener listener = new TextLongClickListener(this, eventBus, msg);
        setOnLongClickListener(listener);
    }

    public void initChatTextViewFromHtml(@NonNull ChatMessage msg, @NonNull EventBus eventBus) {
        setLeftSide(msg.isComing());
        setContent(Html.fromHtml(msg.getText()));
        HtmlTextLongClickListener listener = new HtmlTextLongClickListener(this, eventBus, msg);
        setOnLongClickListener(listener);
    }

    public void setLeftSide(boolean left) {
        mIsLeftSide = left;

        // The 5dp unit is converted for the screen density. Padding is 15dp on the bubble's tail
        // side and 10dp elsewhere: left bubbles get the wider left padding, right bubbles the
        // wider right.
        int dp5 = CommonUtils.dpToPx(ctx, 5.0f);
        if (mIsLeftSide) {
            setTextColor(getResources().getColor(R.color.bubble_text_left));
            setBackgroundResource(R.drawable.left_bubble_normal);
            setPadding(dp5 * 3, dp5 * 2, dp5 * 2, dp5 * 2);
        } else {
            setTextColor(getResources().getColor(R.color.bubble_text_right));
            setBackgroundResource(R.drawable.right_bubble_normal);
            setPadding(dp5 * 2, dp5 * 2, dp5 * 3, dp5 * 2);
        }
    }

    public void setContent(CharSequence content) {
        mContent = content;
        setText(mContent);
    }

    /**
     * Same PlayBtn left attribute as the other chat views, returning true when absent.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PlayBtn);
        boolean defaultValue = true;
        boolean value = ta.getBoolean(R.styleable.PlayBtn_left, defaultValue);
        return value;
    }
}
