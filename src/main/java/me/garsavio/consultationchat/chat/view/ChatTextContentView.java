/*
 * A TextView that shows one chat message as a bubble whose text colour, background and padding
 * depend on the side and on whether the sender's user info marks an expert doctor. One of the two
 * init methods fills it from a ChatMessage, either as plain text passed through EmojiUtils.replace
 * or as parsed HTML. Either way it then wires a long-click listener that posts a
 * MessageLongClickEvent on the given bus.
 */
package me.garsavio.consultationchat.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.consultationchat.chat.events.MessageLongClickEvent;
import me.garsavio.support.utils.CommonUtils;
import me.garsavio.support.utils.EmojiUtils;

public class ChatTextContentView extends TextView {
    Context ctx;

    boolean mIsLeftSide;
    private boolean mIsExpertDoctor;

    CharSequence mContent;

    public ChatTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // The side comes from the XML left attribute and defaults to left. The init methods later
        // override it from msg.isComing().
        mIsLeftSide = getLeftFromAttrs(context, attrs);
    }

    public void initChatTextView(@NonNull ChatMessage msg, @NonNull final EventBus bus) {
        // The expert flag must be set before setLeftSide, which reads it to choose colours and
        // drawables. When the message has no user info, the flag keeps whatever value an earlier
        // call left.
        if (msg != null && msg.mUserInfo != null)
            mIsExpertDoctor = msg.mUserInfo.isExpertDoctor();

        setLeftSide(msg.isComing());
        setContent(EmojiUtils.replace(ctx, msg.getText()));

        this.setOnLongClickListener(new TextLongClickListener(this, bus, msg));
    }

    public void initChatTextViewFromHtml(@NonNull ChatMessage msg, @NonNull final EventBus bus) {
        if (msg != null && msg.mUserInfo != null)
            mIsExpertDoctor = msg.mUserInfo.isExpertDoctor();

        setLeftSide(msg.isComing());
        setContent(Html.fromHtml(msg.getText()));

        this.setOnLongClickListener(new HtmlLongClickListener(this, bus, msg));
    }

    public void setLeftSide(boolean isLeft) {
        mIsLeftSide = isLeft;

        // The padding unit is the value returned for 5. Left bubbles get 3 units on the left and 2
        // elsewhere, and right bubbles mirror that. A unit of 10 gives 30, 20, 20, 20.
        int dp = CommonUtils.dpToPx(ctx, 5);
        if (mIsLeftSide) {
            if (mIsExpertDoctor) {
                setTextColor(getResources().getColor(R.color.expert_content));
                setBackgroundResource(R.drawable.left_bubble_expert);
            } else {
                setTextColor(getResources().getColor(R.color.bubble_text_left));
                setBackgroundResource(R.drawable.left_bubble_normal);
            }

            setPadding(3*dp, 2*dp, 2*dp, 2*dp);
        } else {
            if (mIsExpertDoctor) {
                setTextColor(getResources().getColor(R.color.expert_content));
                setBackgroundResource(R.drawable.right_bubble_expert);
            } else {
                setTextColor(getResources().getColor(R.color.A3));
                setBackgroundResource(R.drawable.right_bubble_normal);
            }

            setPadding(2*dp, 2*dp, 3*dp, 2*dp);
        }
    }

    public void setContent(CharSequence c) {
        // Stored alongside setText so the displayed text stays available as mContent.
        mContent = c;
        setText(mContent);
    }

    public boolean getLeftFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
        boolean isLeft = true;

        // This is the same lookup as in ChatBubbleLayout: only attributes present in the XML are
        // visited, so an absent left attribute yields true.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attrId = typedArray.getIndex(i);

            if (attrId == R.styleable.PlayBtn_left) {
                isLeft = typedArray.getBoolean(attrId, true);
                break;
            }
        }
        typedArray.recycle();

        return isLeft;
    }

    public void sendLongClickEvent(EventBus bus, ChatMessage msg){
        bus.post(new MessageLongClickEvent(msg));
    }
}
