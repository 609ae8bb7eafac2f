/*
 * A LinearLayout that paints a left or right bubble drawable behind its children, with padding
 * that depends on the side. When inflated from XML, init reads the side from the PlayBtn left
 * attribute and optional drawables from the ChatBubbleLayout attributes, then renders once. Each
 * setter stores its value and re-renders immediately, so the latest call wins.
 */
package me.garsavio.consultationchat.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.garsavio.consultationchat.R;
import me.garsavio.support.utils.CommonUtils;

public class ChatBubbleLayout extends LinearLayout {
    /**
     * render acts only on these two values; any other mode leaves background and padding as they
     * were.
     */
    public static final int LEFT_MODE = 1;
    public static final int RIGHT_MODE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SideMode {}

    @DrawableRes
    private static final int DEFAULT_LEFT_BUBBLE_RES = R.drawable.left_bubble_normal;
    @DrawableRes
    private static final int DEFAULT_RIGHT_BUBBLE_RES = R.drawable.right_bubble_normal;

    @SideMode
    private int mSideMode = LEFT_MODE;

    /**
     * These start as the defaults and change only through non-zero XML resource ids or the
     * setters.
     */
    private int mLeftBubbleRes = DEFAULT_LEFT_BUBBLE_RES;
    private int mRightBubbleRes = DEFAULT_RIGHT_BUBBLE_RES;

    /**
     * Skips init, so nothing is painted until a setter calls render.
     */
    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setSideMode(@SideMode int mode) {
        mSideMode = mode;
        render();
    }

    public void setLeftBubbleRes(@DrawableRes int res) {
        mLeftBubbleRes = res;
        render();
    }

    public void setRightBubbleRes(@DrawableRes int res) {
        mRightBubbleRes = res;
        render();
    }

    private void init(Context ctx, AttributeSet attrs) {
        // Side and drawables are both settled before the single render, so the first paint already
        // reflects the XML.
        mSideMode = isOnLeftSide(ctx, attrs) ? LEFT_MODE : RIGHT_MODE;
        setBubble(ctx, attrs);
        render();
    }

    /**
     * 判断气泡是否在左边。
     * @param context 上下文
     * @param attrs 属性（注意，这里直接复用了播放按钮PlayBtn的left属性）
     * @return true or false
     */
    private boolean isOnLeftSide(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PlayBtn);
        boolean isLeft = true;

        // Only attributes present in the XML are indexed, so without a left attribute the bubble
        // stays on the left.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.PlayBtn_left) {
                isLeft = a.getBoolean(attr, true);
                break;
            }
        }
        a.recycle();

        return isLeft;
    }

    private void setBubble(Context context, AttributeSet attrs) {
        TypedArray bubbleTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatBubbleLayout);

        for (int i = 0; i < bubbleTypedArray.getIndexCount(); i++) {
            @DrawableRes int res = bubbleTypedArray.getResourceId(bubbleTypedArray.getIndex(i), 0);

            // A zero id means no drawable was resolved, so the current default stays.
            if (R.styleable.ChatBubbleLayout_leftBubble == bubbleTypedArray.getIndex(i) && res != 0) {
                mLeftBubbleRes = res;
            }
            if (R.styleable.ChatBubbleLayout_rightBubble == bubbleTypedArray.getIndex(i) && res != 0) {
                mRightBubbleRes = res;
            }
        }

        bubbleTypedArray.recycle();
    }

    private void render() {
        // Padding is in multiples of this unit. With a unit of 3, left mode pads 45 on the left
        // and 30 elsewhere, and right mode pads 45 on the right and 30 elsewhere.
        int dp = CommonUtils.dpToPx(getContext().getApplicationContext(), 1);

        if (LEFT_MODE == mSideMode) {
            setBackgroundResource(mLeftBubbleRes);
            setPadding(15*dp, 10*dp, 10*dp, 10*dp);
        } else if (RIGHT_MODE == mSideMode) {
            setBackgroundResource(mRightBubbleRes);
            setPadding(10*dp, 10*dp, 15*dp, 10*dp);
        }
    }
}
