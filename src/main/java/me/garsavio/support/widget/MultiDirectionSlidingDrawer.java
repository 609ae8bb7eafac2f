/*
 * Tracks open or closed in mExpanded and shows the state only through child visibility. open and
 * close set the flag, update every child except the handle, and then notify the matching listener.
 * The drawer starts open with nothing hidden, and its children are laid out vertically.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.support.R;

/**
 * A drawer of a handle (child with id "handle") and content (the other children). Clicking the
 * handle opens or closes it; closed, the content is hidden. Listeners hear each open and close.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private OnDrawerOpenListener mOpenListener;
    private OnDrawerCloseListener mCloseListener;
    /**
     * Starts true, which matches the fully visible content of a newly built drawer.
     */
    private boolean mExpanded = true;
    private int mMinOffset;

    public MultiDirectionSlidingDrawer(Context context) {
        super(context);
        // The orientation is set after super, so it overrides any orientation given in XML; the
        // other constructor does the same.
        setOrientation(VERTICAL);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handle is looked up only after inflation, so a drawer built in code gets no click
        // handling on its handle.
        View handle = findViewById(R.id.handle);
        if (handle != null) {
            handle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mCloseListener = listener;
    }

    /** The height (px) of content that stays in view when the drawer is closed. */
    public void setMinOffset(int minOffset) {
        mMinOffset = minOffset;
    }


    public void toggle() {
        // Decides by the flag alone, not by what is currently visible.
        if (mExpanded) close();
        else open();
    }

    public void open() {
        mExpanded = true;
        showContent(true);
        // Listeners fire on every call, even when the drawer was already open; close behaves the
        // same way.
        if (mOpenListener != null) mOpenListener.onDrawerOpened();
    }

    public void close() {
        mExpanded = false;
        // Any positive mMinOffset keeps all content visible when closed; 0 hides it.
        showContent(mMinOffset > 0);
        if (mCloseListener != null) mCloseListener.onDrawerClosed();
    }

    private void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The handle is matched by id, so it stays visible in both states; children without
            // that id count as content.
            if (child.getId() != R.id.handle) child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
