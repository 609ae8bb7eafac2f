/*
 * Base fragment for a paged list: a subclass supplies a DataModel, and the fragment starts loads
 * through loadingData, receives results in onModelStatusChanged, pushes them into a
 * CYRecyclerAdapter and switches between list, loading, empty and error views with StatusManager.
 * Loads start from initView, pull-to-refresh, the retry listeners, a footer tap or scrolling to
 * the bottom, and mIsLoading lets only one run at a time. mHasMore and mLoadMoreEnable decide
 * whether the footer is shown, and refresh is only allowed while the list is at its top.
 */
package me.garsavio.cyrecycler;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.network.NetworkUtils;

@ContentView(idStr = "fragment_recycler_list")
public abstract class CYRecyclerListFragment extends CYBaseClinicFragment
        implements SwipeRefreshLayout.OnRefreshListener, CYRecyclerAdapter.OnLoadMoreListener, DataModel.OnModelStatusChangedListener, OnItemClickListener {

    /**
     * STATE_IDLE shows the list; the other three hide it behind the loading, empty or error views.
     */
    public static enum ListState {
        STATE_IDLE,
        STATE_LOADING,
        STATE_EMPTY,
        STATE_ERROR
    }

    /**
     * Created in initView, so setStatus and loadingData need initView to have run first.
     */
    protected StatusManager mStatusManager;

    /** view **/
    @ViewBinding(idStr = "recycler_view_srl")
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewBinding(idStr = "recycler_view")
    protected RecyclerView mRecyclerView;

    @ViewBinding(idStr = "recycler_list_fix_header")
    protected LinearLayout mFixedHeaderView;

    /**
     * The text is applied when the empty state is entered, so a setEmptyMsg call shows up the next
     * time that state is set.
     */
    private String mEmptyMsg = "暂无数据";

    private String mErrorMsg = "加载出错";

    /**
     * Bound to the looper of the thread that creates the fragment; LoadMoreScrollListener posts
     * its delayed loads on it.
     */
    Handler mHandler = new Handler();

    /** Model **/
    private DataModel mModel;

    /**
     * Created in onCreate, before the view exists, so initView can attach it.
     */
    CYRecyclerAdapter mAdapter;

    /**
     * Set when a load starts and cleared only when the model reports STATUS_LOADED or
     * STATUS_ERROR; while it is set, further loadingData calls are dropped.
     */
    boolean mIsLoading = false;

    boolean mLoadMoreEnable = true;

    /**
     * Taken from the model after each successful load; false stops scroll-triggered load-more and
     * hides the footer.
     */
    boolean mHasMore = true;

    public CYRecyclerAdapter getAdapter(){
        return mAdapter;
    }

    public abstract DataModel createListViewModel();

    private CYRecyclerAdapter createAdapter(){
        return new CYRecyclerAdapter(getAppContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load-more listener is set here so footer taps reach onLoadMore; enableLoadMore is
        // read only once, at this point.
        mAdapter = createAdapter();
        mLoadMoreEnable = enableLoadMore();
        mAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Creates the model once and registers for its status callbacks; later calls keep the same
     * model.
     */
    private void initModel() {
        if (mModel == null) {
            mModel = createListViewModel();
            mModel.setOnModelStatusChangedListener(this);
        }
    }

    public void setEmptyMsg(String emptyMsg) {
        this.mEmptyMsg = emptyMsg;
    }

    /**
     * 覆盖此方法设置列表是否需要打开“加载更多”功能
     * @return 返回 true 列表加载更多功能开启
     */
    public boolean enableLoadMore(){
        return true;
    }

    public void addFixedHeaderView(View view) {
        mFixedHeaderView.addView(view);
    }

    /**
     * Stores the manager in mLayoutManager, which isFirst and isBottom read; an override that does
     * not call this method leaves it null, and both then return false.
     */
    public RecyclerView.LayoutManager createLayoutManger() {
        mLayoutManager = new LinearLayoutManager(getAppContext());
        return mLayoutManager;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration itemDecorator = new DividerItemDecoration(getAppContext(), 1,
                getResources().getDrawable(R.drawable.divider_light));
        return itemDecorator;
    }

    public int[] createRefreshColors(){
        return new int[]{
                getResources().getColor(R.color.defalut_actionbar_bkg),
                getResources().getColor(R.color.text_bg_green),
                getResources().getColor(R.color.orange_a15)
        };
    }

    /**
     * 覆盖此方法设置列表是否需要打开“刷新”功能
     * @return 返回 true 列表刷新功能开启
     */
    public boolean enableRefresh(){
        return true;
    }

    @Override
    public void initView(View view) {
        // initModel must come before loadingData, which reads mModel, and StatusManager is built
        // before the first load sets the loading state.
        initModel();
        mSwipeRefreshLayout.setColorSchemeColors(createRefreshColors());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(enableRefresh());
        mRecyclerView.setLayoutManager(createLayoutManger());
        mRecyclerView.addItemDecoration(createItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mRecyclerView, mAdapter, this));
        mStatusManager = new StatusManager(view);
        // mStatus starts null, so this first call always applies and shows the list.
        mStatusManager.setStatus(ListState.STATE_IDLE);
        loadingData(true);
    }

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * 判断当前列表是否滑动到顶部，只有在顶部时才允许下拉刷新
     */
    final boolean isFirst(){
        if(mLayoutManager instanceof LinearLayoutManager){
            return ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition() == 0;
        } else if(mLayoutManager instanceof GridLayoutManager){
            return ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition() == 0;
        }else if(mLayoutManager instanceof StaggeredGridLayoutManager){
            // Staggered grids report one first-visible position per span; the list counts as at
            // the top if any span shows position 0.
            int[] positions = ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions((int[]) null);
            for(int i = 0; i < positions.length; i++){
                if(positions[i] == 0){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前列表是否滑动到底部，用于判定是否展示加载更多控件
     */
    final boolean isBottom(){
        // The footer row counts too: with 10 items and a footer, getItemCount is 11 and the list
        // is at the bottom when position 10 is visible.
        int itemCount = mAdapter.getItemCount() - 1; // -1 表示index
        if(mLayoutManager instanceof LinearLayoutManager){
            return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == itemCount;
        } else if(mLayoutManager instanceof GridLayoutManager){
            return ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition() == itemCount;
        }else if(mLayoutManager instanceof StaggeredGridLayoutManager){
            int[] positions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions((int[]) null);
            for(int i = 0; i < positions.length; i++){
                if(positions[i] == itemCount){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *  加载列表数据
     * @param fromZero 是否从头开始加载
     */
    public void loadingData(boolean fromZero) {
        if (!mIsLoading) {
            mIsLoading = true;
            // The full-screen loading view appears only for an empty list; with rows already
            // shown, a refresh keeps them visible.
            if (mModel.getCount() == 0) {
                mStatusManager.setStatus(ListState.STATE_LOADING);
            }
            if (fromZero) {
                // A reload from zero resets the model before loading; otherwise the model fetches
                // the next page.
                mModel.reset(); //清零
                mModel.loadData();
            } else {
                mModel.loadMore();
            }
        }
    }

    @Override
    public void onRefresh() {
        // When offline, no load is started and the spinner is stopped right away.
        if (NetworkUtils.isNetworkConnected(getAppContext())) {
            loadingData(true);
        } else {
            showToast(R.string.default_network_error);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onModelStatusChanged(DataModel model, int action, Exception exception) {
        // STATUS_LOADED goes to the success path and STATUS_ERROR to the failure path. Any other action leaves
        // mIsLoading set.
        if (action == DataModel.STATUS_LOADED) {
            resetMoreAndRefreshState();
            onModelDataLoadedSuccess(model);
            mIsLoading = false;
        } else if (action == DataModel.STATUS_ERROR) {
            resetMoreAndRefreshState();
            onModelDataLoadedFailed(exception);
            mIsLoading = false;
        }
    }

    /**
     * Runs on both success and failure so the footer leaves its loading look and the
     * pull-to-refresh spinner stops.
     */
    private void resetMoreAndRefreshState() {
        mAdapter.onLoadMoreComplete();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void onModelDataLoadedSuccess(DataModel model) {
        // A null list leaves the adapter and status unchanged. The footer is shown only when
        // load-more is enabled and the model reports more pages, and zero rows switch to the empty
        // view.
        if (model.getDataAsList() != null) {
            mHasMore = model.hasMore();
            mAdapter.setData(model.getDataAsList(), (mLoadMoreEnable && mHasMore));
            mStatusManager.setStatus(model.getCount() > 0 ? ListState.STATE_IDLE : ListState.STATE_EMPTY);
        }
    }


    public void scrollToPosition(int position) {
        // Positions at or beyond the model's count, such as the footer row, are ignored.
        if (position < getDataCount()) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    protected void onModelDataLoadedFailed(Exception exception) {
        // The error view is shown, whatever the cause, only when no rows are loaded; the toast is
        // added only when there is no network.
        if (!NetworkUtils.isNetworkConnected(CYRecyclerListFragment.this.getActivity())) {
            showToast("无法连接网络，请检查网络后点击重新加载");
        }
        if (getDataCount() == 0) {
            mStatusManager.setStatus(ListState.STATE_ERROR);
        }
    }

    @Override
    public void onLoadMore() {
        // Reached from a footer tap; loads the next page unless a load is already running.
        loadingData(false);
    }

    @Override
    public void onItemClick(int position, Object data) {

    }

    /**
     * Counts the model's rows, not the adapter's, so the footer is never included.
     */
    public int getDataCount() {
        return mModel.getCount();
    }
    public void setStatus(ListState state) {
        mStatusManager.setStatus(state);
    }

    /**
     * Shows exactly one of the list, the loading view, the error view or the empty view by
     * toggling the visibility of views found in the fragment's root.
     */
    public class StatusManager {
        final CYRecyclerListFragment fragment = CYRecyclerListFragment.this;

        private View mContentView;

        private ProgressBar mProgressBar;

        private ImageView mErrorView;

        private ImageView mEmptyView;

        private TextView mTipView;

        private ListState mStatus;

        private int mErrorIconRes = R.drawable.icon_failure;

        private int mEmptyIconRes = R.drawable.icon_empty_content;

        private int mLoadingMsgId = R.string.on_loading;

        public StatusManager(View contentView) {
            mContentView = contentView;
            mProgressBar = (ProgressBar) contentView.findViewById(R.id.recycler_list_progress);
            mErrorView = (ImageView) contentView.findViewById(R.id.recycler_list_iv_error);
            mEmptyView = (ImageView) contentView.findViewById(R.id.recycler_list_iv_empty);
            mTipView = (TextView) contentView.findViewById(R.id.recycler_list_tv_tips);
        }

        public void setEmptyMsg(String mEmptyMsg) {
            CYRecyclerListFragment.this.mEmptyMsg = mEmptyMsg;
        }

        public ListState getStatus() {
            return mStatus;
        }

        public void setStatus(ListState status) {
            // Repeat calls with the current state do nothing; otherwise every view is hidden first
            // and only those of the new state are shown.
            if (mStatus != status) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mTipView.setVisibility(View.GONE);
                switch (status) {
                    case STATE_IDLE:
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        break;
                    case STATE_LOADING:
                        mProgressBar.setVisibility(View.VISIBLE);
                        mTipView.setVisibility(View.VISIBLE);
                        mTipView.setText(mLoadingMsgId);
                        break;
                    case STATE_ERROR:
                        mErrorView.setVisibility(View.VISIBLE);
                        mTipView.setVisibility(View.VISIBLE);
                        mTipView.setText(mErrorMsg);
                        // In the error and empty states, a tap anywhere on the root view reloads
                        // from the first page.
                        mContentView.setOnClickListener(new ErrorRetryClickListener(this));
                        break;
                    case STATE_EMPTY:
                        mEmptyView.setVisibility(View.VISIBLE);
                        mTipView.setVisibility(View.VISIBLE);
                        mTipView.setText(mEmptyMsg);
                        mContentView.setOnClickListener(new EmptyRetryClickListener(this));
                        break;
                }
                mStatus = status;
            }
        }

    }

    /**
     * Feeds every touch on the list to a gesture detector whose ItemTapListener reports single
     * taps as item clicks.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetectorCompat gestureDetector;
        RecyclerView recyclerView;
        CYRecyclerAdapter adapter;
        OnItemClickListener listener;

        public RecyclerTouchListener(RecyclerView recyclerView, CYRecyclerAdapter adapter, OnItemClickListener listener) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.listener = listener;
            initGestureDetector();
        }

        private void initGestureDetector() {
           this.gestureDetector = new GestureDetectorCompat(getAppContext(), new ItemTapListener(this));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            // Returning false only observes the event, so scrolling and child views still receive
            // it.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
