/*
 * Collapsible refresh header: a container inflated at height 0 is grown or shrunk through
 * setVisiableHeight, while setState switches the hint text and the progress bar. Height and state
 * are independent, and show and hide change visibility only, keeping the stored height.
 */
package me.garsavio.foundation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.foundation.R;

/**
 * Pull-down header of {@link XListView}: its visible height follows the finger, and its hint
 * shows one of three states: normal, ready to refresh, refreshing.
 */
public class XListViewHeader extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private View mContainer;
    private TextView mHintView;
    private View mProgressBar;
    /**
     * -1 matches no state constant, so the first setState call always updates the views, even for
     * STATE_NORMAL.
     */
    private int mState = -1;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Starts collapsed: the container is added with height 0.
        mContainer = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHintView = (TextView) mContainer.findViewById(R.id.xlistview_header_hint_textview);
        mProgressBar = mContainer.findViewById(R.id.xlistview_header_progressbar);
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mHintView.setText(R.string.xlistview_header_hint_ready);
        } else if (state == STATE_REFRESHING) {
            mHintView.setText(R.string.xlistview_header_hint_loading);
        } else {
            mHintView.setText(R.string.xlistview_header_hint_normal);
        }
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // For example, -30 becomes 0, which fully collapses the header.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // The last height set, not a measured one: 0 after construction, and unchanged by hide().
        return mContainer.getLayoutParams().height;
    }

    public void show() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mContainer.setVisibility(View.GONE);
    }
}
