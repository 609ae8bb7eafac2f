/*
 * A TextView that draws one chat message as a bubble whose colour, background and padding depend
 * on its side and on whether the sender is an expert doctor. The side first comes from a layout
 * attribute read in the constructor, and the message's incoming flag replaces it when an init
 * method runs. Each init method sets the expert flag, the side, the text and a long-click
 * listener, in that order.
 */
package me.garsavio.doctorgroup.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.utils.CommonUtils;
import me.garsavio.support.utils.EmojiUtils;

public class ChatTextContentView extends TextView {
    private boolean mIsExpertDoctor;
    boolean mIsLeftSide;
    CharSequence mContent;
    Context ctx;

    public ChatTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        this.mIsLeftSide = getLeftFromAttrs(context,attrs);
    }

    /**
     * Plain text path, where emoji codes in the text are replaced before display. The expert flag
     * is set before setLeftSide because setLeftSide reads it to pick colours and background.
     */
    public void initChatTextView(@NonNull ChatMessage chatMessage, @NonNull EventBus eventBus){
        if(chatMessage != null && chatMessage.mUserInfo != null){
            mIsExpertDoctor = chatMessage.mUserInfo.isExpertDoctor();
        }

        setLeftSide(chatMessage.isComing());
        setContent(EmojiUtils.replace(ctx, chatMessage.getText()));
        setOnLongClickListener(new ChatTextLongClickListener(this,eventBus,chatMessage));
    }


    /**
     * HTML path, where the text is parsed with Html.fromHtml and no emoji replacement is done.
     */
    public void initChatTextViewFromHtml(@NonNull ChatMessage chatMessage, @NonNull EventBus eventBus){
        if(chatMessage != null && chatMessage.mUserInfo != null){
            mIsExpertDoctor = chatMessage.mUserInfo.isExpertDoctor();
        }
        setLeftSide(chatMessage.isComing());
        setContent(Html.fromHtml(chatMessage.getText()));
        setOnLongClickListener(new ChatHtmlLongClickListener(this,eventBus,chatMessage));
    }

    /**
     * The padding unit p is 5dp converted to pixels. The left edge of a left bubble, or the right
     * edge of a right bubble, gets 3p and the other sides get 2p. Example: if p is 10px, a left
     * bubble gets 30, 20, 20, 20 (left, top, right, bottom).
     */
    public void setLeftSide(boolean isLeftSide) {
        this.mIsLeftSide = isLeftSide;
        int padding = CommonUtils.dpToPx(ctx, 5);
        if (mIsLeftSide) {
            if (mIsExpertDoctor) {
                setTextColor(getResources().getColor(R.color.expert_content));
                setBackgroundResource(R.drawable.left_bubble_expert);
            } else {
                setTextColor(getResources().getColor(R.color.bubble_text_left));
                setBackgroundResource(R.drawable.left_bubble_normal);
            }
            setPadding(padding * 3, padding * 2, padding * 2, padding * 2);
        } else {
            if (mIsExpertDoctor) {
                setTextColor(getResources().getColor(R.color.expert_content));
                setBackgroundResource(R.drawable.right_bubble_expert);
            } else {
                setTextColor(getResources().getColor(R.color.bubble_text_right));
                setBackgroundResource(R.drawable.right_bubble_normal);
            }
            setPadding(padding * 2, padding * 2, padding * 3, padding * 2);
        }
    }
    public void setContent(CharSequence content) {
        mContent = content;
        setText(mContent);
    }

    /**
     * Returns true when the left attribute is absent, and stops at the first matching index.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet set) {
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.PlayBtn);
        boolean left = true;
        for(int index = 0; index < typedArray.getIndexCount(); index++){
            int attr = typedArray.getIndex(index);
            if (attr == R.styleable.PlayBtn_left) {
                left = typedArray.getBoolean(attr, true);
                break;
            }
        }
        return left;
    }

}
