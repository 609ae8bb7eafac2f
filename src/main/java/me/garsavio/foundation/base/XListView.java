/*
 * Tracks raw finger travel in onTouchEvent. At the top of the list a drag changes the header's
 * visible height, and at the end it changes the footer's bottom margin, both scaled down by
 * OFFSET_RADIO. On release the list may start a refresh or a load, then animates the header or
 * footer back with mScroller, one step per computeScroll. Callers end the running operation with
 * onRefreshComplete or onLoadMoreComplete. The values 0, 1 and 2 given to setState are set when a
 * drag is at or below its threshold, when it is past it, and when a refresh or load starts.
 */
package me.garsavio.foundation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import me.garsavio.foundation.R;

/**
 * ListView that grows a header when pulled down at the top and a footer margin when pulled up at
 * the end. It listens to its own scrolling and forwards events to the caller's listener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Tells computeScroll whether the running animation drives the header height or the footer
     * margin. resetHeaderHeight and resetFooterHeight set it before starting.
     */
    private static final int     SCROLLBACK_HEADER = 0;
    private static final int     SCROLLBACK_FOOTER = 1;
    /**
     * Milliseconds for both settle animations.
     */
    private static final int     SCROLL_DURATION = 400;
    /**
     * On release, the footer margin must exceed this many pixels to start loading more.
     */
    private static final int     PULL_LOAD_MORE_DELTA = 50;
    /**
     * The finger's travel is divided by this factor, so a 90 px drag grows the header or footer by
     * 50 px.
     */
    private static final float   OFFSET_RADIO = 1.8f;

    /**
     * -1 means no gesture is being tracked. It is reset on release and re-seeded by the next
     * event.
     */
    private float                mLastY           = -1;
    /**
     * Uses a decelerating interpolator. Its current Y is a header height or a footer margin, not a
     * list scroll position.
     */
    private Scroller             mScroller;
    /**
     * The caller's listener. This class stays the list's real scroll listener and forwards both
     * callbacks to it.
     */
    private AbsListView.OnScrollListener mScrollListener;
    private boolean              mEnablePullRefresh = true;
    /**
     * True from a qualifying release or onRefreshStart until onRefreshComplete. While it is set,
     * drags do not change the header state and a release starts no new refresh.
     */
    private boolean              mPullRefreshing    = false;
    private XListViewHeader      mHeaderView;
    RelativeLayout               mHeaderViewContent;
    /**
     * Full header height: the threshold a pull must exceed to start a refresh, and the height a
     * refreshing header settles to. This class only reads it.
     */
    int                          mHeaderViewHeight;
    private int                  mScrollBack;
    private XListViewFooter      mFooterView;
    private boolean              mEnablePullLoad;
    /**
     * True from startLoadMore until onLoadMoreComplete, or until setLoadMoreEnabled(true) clears
     * it.
     */
    private boolean              mPullLoading;
    /**
     * Makes setAdapter add the footer only once, however often it is called.
     */
    private boolean              mIsFooterReady = false;
    /**
     * The last total count from onScroll. When getLastVisiblePosition equals this minus one, the
     * last row is on screen, and once the footer is attached that row is the footer.
     */
    private int                  mTotalItemCount;
    private OnRefreshListener    mListViewListener;
    /**
     * View-relative Y of the down event and of the latest move, unlike mLastY, which uses raw
     * screen Y. Only isScrollDown and isClickDown read them.
     */
    private float                mScrollDownY = 0;
    private float                mScrollMoveY = 0;

    private ListAdapter someAdapter;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // super is called directly because the overridden setOnScrollListener only stores the
        // caller's listener. This keeps onScroll updating mTotalItemCount.
        super.setOnScrollListener(this);
        mHeaderView = new XListViewHeader(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView
                .findViewById(R.id.xlistview_header_content);
        // The header is added before any adapter, so it always sits at position 0 and is not
        // selectable.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new XListViewFooter(context);
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                new XListViewHeaderLayoutListener(this));
    }

    /**
     * Only listeners that also implement OnXScrollListener hear about header drags and settle
     * frames.
     */
    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            OnXScrollListener listener = (OnXScrollListener) mScrollListener;
            listener.onXScrolling(this);
        }
    }

    private TouchListener mTouchListener;

    /**
     * Runs for every event, after the pull handling and before ListView's own handling.
     */
    private void invoteOnTouch(MotionEvent event) {
        if (mTouchListener != null)
            mTouchListener.onTouchEvent(event);
    }

    /**
     * 是否向上滑动
     */
    public boolean isScrollDown() {
        // Example: a down at y 300 and a latest move at 250 return true, since the finger moved
        // up.
        return mScrollMoveY < mScrollDownY;
    }
    /**
     * 点击而不是滑动
     */
    public boolean isClickDown() {
        // Less than 50 px of vertical travel since the down event counts as a tap. Horizontal
        // movement is ignored.
        return Math.abs(mScrollMoveY - mScrollDownY)<50;
    }

    public void setRefreshTime(String time) {
    }

    /** Pads the footer's content on all four sides. */
    public void setFooterPadding(int padding) {
        mFooterView.setPadding(padding);
    }

    /**
     * Animates the footer margin back to 0 over 400 ms. mScrollBack tells computeScroll which view
     * the scroller drives.
     */
    private void resetFooterHeight() {
        // Example: a margin of 80 animates from 80 by -80 to 0 over 400 ms. A margin of 0 or less
        // starts nothing.
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * When not refreshing the header collapses to 0. When refreshing, a header pulled past full
     * height settles at mHeaderViewHeight, and one at or below it is left as is.
     */
    private void resetHeaderHeight() {
        // Example: refreshing with height 150 and full height 100 animates by -50 to 100. When not
        // refreshing, 150 animates to 0.
        int height = mHeaderView.getVisiableHeight();
        if (height == 0)
            return;
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        invalidate();
    }

    /**
     * Enable or disable pull up load more feature.
     * 
     * @param enable
     *            If set to true, load more will be invoked when pull up.
     */
    public boolean isLoadMoreEnabled() {
        // Reads the flag set by setLoadMoreEnabled. It starts false, so pull-up loading stays off
        // until it is enabled.
        return mEnablePullLoad;
    }

    public void setLoadMoreEnabled(boolean enable) {
        // The footer is only attached by the first setAdapter call.
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears mPullLoading and sets the footer to state 0, so the next pull or
            // click can start a load.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(0);
            // The click listener receives this list. startLoadMore is package-private and final,
            // so classes in this package can call it.
            mFooterView.setOnClickListener(new XListViewLoadMoreClickListener(this));
        }
    }

    /**
     * The mPullLoading guard makes onLoadMore fire once per load until onLoadMoreComplete clears
     * it.
     */
    final void startLoadMore() {
        if (!mPullLoading) {
            mPullLoading = true;
            // The footer shows state 2 before onLoadMore runs, so a callback that calls
            // onLoadMoreComplete at once still leaves the footer at state 0.
            mFooterView.setState(2);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    /**
     * Stop load more, reset footer view.
     */
    public void onLoadMoreComplete() {
        // Calls made when loading is disabled or not in progress do nothing.
        if (mEnablePullLoad && mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(0);
        }
    }

    /**
     * Stop refresh, reset header view.
     */
    public void onRefreshComplete() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // Called after the flag is cleared, so resetHeaderHeight collapses the header to 0
            // instead of holding it at full height.
            resetHeaderHeight();
        }
    }

    /**
     * Marks the list as refreshing and shows the header view.
     */
    public void onRefreshStart() {
        // Callers can use this to put the list into the refreshing state directly. Once the flag
        // is set, a pull release starts no other refresh.
        if (!mPullRefreshing) {
            mPullRefreshing = true;
            mHeaderView.show();
        }
    }

    private void updateFooterHeight(float delta) {
        // The delta accumulates on the current margin. While a load is running, only the margin
        // changes and the footer state stays put.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            // Example: a margin of 30 and a delta of 25 give 55, past the 50 px threshold, so the
            // footer is put in state 1.
            if (height > PULL_LOAD_MORE_DELTA) { 
                mFooterView.setState(1);
            } else {
                mFooterView.setState(0);
            }
        }
        mFooterView.setBottomMargin(height);
    }

    private void updateHeaderHeight(float delta) {
        if(mEnablePullRefresh){
            // delta can be negative, so dragging back up shrinks the header.
            mHeaderView.setVisiableHeight((int) delta
                    + mHeaderView.getVisiableHeight());
            if (mEnablePullRefresh && !mPullRefreshing) { 
                // The state flips at mHeaderViewHeight, the same line the release in onTouchEvent
                // uses to decide on a refresh.
                if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                    mHeaderView.setState(1);
                } else {
                    mHeaderView.setState(0);
                }
            }
            // Keeps the list pinned to the top while the header resizes.
            setSelection(0); // scroll to top each time
        }
        
    }

    @Override
    public void computeScroll() {
        // true while the animation runs. Each frame applies the new value and posts another
        // invalidate to draw the next frame.
        if (mScroller.computeScrollOffset()) {
            // mScrollBack picks the target, and both setters take the scroller's current Y
            // directly.
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first super.setAdapter, since older Android
        // versions require footers to be added before the adapter is set.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        someAdapter = adapter;
        super.setAdapter(adapter);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the baseline when a move arrives without a preceding down event.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getRawY();
            // Both baselines for isScrollDown and isClickDown start at the down point.
            mScrollDownY = mScrollMoveY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Raw Y is used so the travel is measured on screen rather than relative to the list.
            final float deltaY = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            mScrollMoveY = ev.getY();
            // The header changes only at the top of the list, and only while it is already showing
            // or the finger moves down. Once shown, upward moves shrink it.
            if (getFirstVisiblePosition() == 0
                    && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                updateHeaderHeight(deltaY / OFFSET_RADIO);
                invokeOnScrolling();
            } else if (getLastVisiblePosition() == mTotalItemCount - 1
                    && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                // The sign is flipped, so an upward drag, which gives a negative deltaY, grows the
                // footer margin.
                updateFooterHeight(-deltaY / OFFSET_RADIO);
            }
            break;
        // Every other action, including UP and CANCEL, is treated as a release.
        default:
            // The header and the footer are each handled only when their end of the list is on
            // screen at release.
            if (getFirstVisiblePosition() == 0) {
                if (mEnablePullRefresh && !mPullRefreshing
                        && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                    // A refresh starts only if the header was pulled past its full height.
                    // mPullRefreshing is already true when onRefreshStart is called, so
                    // onRefreshStart does not call show() again.
                    mPullRefreshing = true;
                    mHeaderView.setState(2);
                    if (mListViewListener != null) {
                        onRefreshStart();
                        mListViewListener.onRefresh();
                    }
                }
                // Runs whether or not a refresh started. It collapses a header that is not
                // refreshing, or settles a refreshing one no higher than full height.
                resetHeaderHeight();
            }
            if (getLastVisiblePosition() == mTotalItemCount - 1) {
                if (mEnablePullLoad
                        && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                // Springs any positive margin back to 0, even when a load has just started.
                resetFooterHeight();
            }
            mLastY = -1;
            break;
        }

        invoteOnTouch(ev);
        
        try{
            // An IllegalStateException from ListView is logged and the event is still reported as
            // consumed.
            return super.onTouchEvent(ev);   
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Enable or disable pull down refresh feature.
     * 
     * @param enable
     *            If set to true, refresh will be invoked when pull down.
     */
    public void setRefreshEnabled(boolean enable) {
        mEnablePullRefresh = enable;
        if(!mEnablePullRefresh){
            // INVISIBLE hides the header content but keeps its space.
            mHeaderViewContent.setVisibility(View.INVISIBLE);
            // Drags are ignored too while this is disabled, since updateHeaderHeight and the
            // release both check the same flag.
            mHeaderView.hide();
        }else{
            mHeaderViewContent.setVisibility(View.VISIBLE);
            mHeaderView.show();
        }
    }

    /**
     * Set a listener to be invoked when the list should be refreshed.
     * 
     * @param listViewListener
     *            Listener to invoke when refresh.
     */
    public void setOnRefreshListener(OnRefreshListener listViewListener) {
        // Without a listener, a qualifying release still enters the refreshing state and holds the
        // header open. Only onRefreshComplete clears it.
        mListViewListener = listViewListener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // super is not called, so the internal listener registered in initWithContext stays in
        // place.
        mScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // This count includes the header and footer, matching getLastVisiblePosition.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scroll.
     */
    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        /**
         * Called on every header drag step and every scroller animation frame, but only when the
         * stored scroll listener implements this interface.
         */
        public void onXScrolling(View view);
    }

    /**
     * Touch listener
     */
    public interface TouchListener {
        /**
         * Receives every event onTouchEvent sees, after the pull handling. Its void return means
         * it cannot consume the event.
         */
        public void onTouchEvent(MotionEvent event);
    }

    /**
     * Reload the list view whenever the list is pulled down or taped the footer
     * view.
     */
    public interface OnRefreshListener {
        /**
         * Invoke it to refresh the list.
         */
        public void onRefresh();

        /**
         * Invoke it to load more.
         */
        public void onLoadMore();
    }

    /**
     * The same two callbacks under the name some screens implement.
     */
    public interface RefreshListener extends OnRefreshListener {
    }
}
