/*
 * Provides a paged, pull-to-refresh list fragment that loads rows through network operations built
 * by subclasses and switches a status area between list, loading, empty and error views.
 * onViewCreated connects the list view to the adapter made in onCreate, builds the StatusManager
 * and, unless turned off, starts the first load. Each load takes its offset from the adapter's row
 * count. A LoadCallback that remembers that offset receives the result, and an offset of zero
 * clears the adapter before the new rows are added. After every result, updateListStatus picks the
 * visible state from the row count and ends both the refresh and the load-more indicators.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkUtils;

/**
 * 包含RefreshableListView的基类Fragment
 */
@ContentView(idStr = "fragment_cy_list")
public abstract class CYListFragment<T> extends CYBaseClinicFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RefreshableListView.OnRefreshListener {
    /**
     * Page size returned by getPageCount; a result shorter than this turns load-more off.
     */
    private static final int DEFAULT_PAGE_COUNT = 20;

    /**
     * 列表的显示状态
     */
    public enum LoadState {
        STATE_IDLE, STATE_LOADING, STATE_EMPTY, STATE_ERROR
    }

    protected StatusManager mStatusManager;

    private RefreshableListView mListView;
    private CYListAdapter mAdapter;
    /**
     * Read only in onViewCreated, so setAutoLoadingFlag has an effect only when it is called
     * before the view is created.
     */
    private boolean mAutoStartLoading = true;
    /**
     * Holds the callback of the latest request only; each call to getWebOperationCallback replaces
     * it.
     */
    protected LoadCallback mCallback;

    public RefreshableListView getListView() {
        return mListView;
    }


    /**
     * 创建一个ListAdapter
     */
    protected CYListAdapter createAdapter() {
        return new CYListAdapter(getContext());
    }

    public CYListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取状态管理器
     */
    public StatusManager getStatusManager() {
        return mStatusManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made here, before any view exists, so getAdapter and getDataCount work
        // from onCreate onwards and the same adapter is attached again if the view is rebuilt.
        mAdapter = createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (RefreshableListView) view.findViewById(R.id.cy_list_view);
        mListView.setAdapter(mAdapter);
        mListView.setLoadMoreEnabled(true);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // The StatusManager must exist before loadingData runs below, because loadingData sets the
        // loading state through it when the adapter is empty.
        mStatusManager = new StatusManager(view);
        // The manager's state starts as null, so this first call always applies: it hides the
        // progress, error, empty and tip views and shows the list.
        mStatusManager.setStatus(LoadState.STATE_IDLE);
        if (mAutoStartLoading) {
            loadingData(true);
        }

    }

    /**
     * 设置是否在onViewCreated时自动加载数据
     * @param autoLoadingFlag
     */
    public void setAutoLoadingFlag(boolean autoLoadingFlag) {
        this.mAutoStartLoading = autoLoadingFlag;
    }

    @Override
    public void onRefresh() {
        loadingData(true);
    }

    @Override
    public void onLoadMore() {
        loadingData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        return false;
    }


    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新的时候加载数据
     */
    public void loadingData(boolean isRefresh) {
        // Offset of the first row requested: zero for a refresh, otherwise the number of rows
        // already shown. For example, with 20 rows in the adapter a load-more asks for rows from
        // 20.
        int start = 0;
        if (isRefresh) {
            start = 0;
        } else {
            start = getDataCount();
        }

        NetworkOperation op = getLoadDataWebOperation(start);
        // The callback is attached before the operation is sent, and it carries the same offset so
        // the result can tell a refresh from an append.
        op.addCallback(getWebOperationCallback(start));
        getScheduler().sendOperation(op);

        // The full-screen loading state is shown only when nothing is listed yet; a refresh over
        // existing rows keeps the list visible.
        if (getDataCount() == 0) {
            mStatusManager.setStatus(LoadState.STATE_LOADING);
        }
    }

    /**
     * 获取一个NetworkOperation
     *
     * @param start 偏移量
     */
    protected abstract NetworkOperation getLoadDataWebOperation(int start);

    /**
     * 获取数据总条数
     */
    public int getDataCount() {
        return mAdapter.getCount();
    }

    /**
     * 分页加载，获取一页的数量
     */
    protected int getPageCount() {
        return DEFAULT_PAGE_COUNT;
    }

    /**
     * Receives the result of one load request; start is the offset the request was sent with, and
     * it decides whether the rows replace or extend the adapter.
     */
    public class LoadCallback implements NetworkOperation.OperationCallback {
        protected int start;

        public LoadCallback(int start) {
            this.start = start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            // A missing result or an empty body is handled exactly like a failed request.
            if (result == null || result.getResponseContent() == null) {
                operationExecutedFailed(op, null);
                return;
            }

            // Offset zero counts as a refresh, so a load-more sent while the adapter is empty also
            // clears it first, which removes nothing.
            boolean isRefresh = (start == 0);

            // updateList throws Error when the body is not a List and getListFromData does not
            // turn it into one; that case is reported as a failure here.
            try {
                updateList(isRefresh, result.getResponseContent());
            } catch (Error e) {
                // getListFromData()未能返回List
                updateListStatus(false);
                return;
            }

            updateListStatus(true);
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            // 无网络时提示检查网络
            if (NetworkUtils.getNetworkState(getActivity()) == false) {
                showToast("无法连接网络，请检查网络后点击重新加载");
            }
            updateListStatus(false);
        }
    }

    /**
     * Each request gets its own callback, which keeps that request's offset.
     */
    protected NetworkOperation.OperationCallback getWebOperationCallback(int start) {
        mCallback = new LoadCallback(start);
        return mCallback;
    }

    /**
     * Any rows present give the idle state whatever the outcome, so a failed load-more leaves the
     * list on screen. With no rows, success means empty and failure means error.
     */
    protected void updateListStatus(boolean isSuccess) {

        if (mAdapter.getCount() > 0) {
            mStatusManager.setStatus(LoadState.STATE_IDLE);
        } else {
            mStatusManager.setStatus(isSuccess ? LoadState.STATE_EMPTY : LoadState.STATE_ERROR);
        }

        // Both indicators are ended because the same path handles refresh and load-more results.
        getListView().onRefreshComplete();
        getListView().onLoadMoreComplete();
    }

    public void updateList(boolean isRefresh, Object obj) {
        if (obj == null) {
            return;
        }
        List<T> list = null;
        if (obj instanceof List) {
            list = (List<T>) obj;
        } else {
            // A body that is not a List goes through getListFromData. The default returns it
            // unchanged, so the check below then throws.
            obj = getListFromData(obj);
        }

        if (obj instanceof List) {
            list = (List<T>) obj;
        } else {
            throw new Error("getListFromData need override when data is not List");
        }

        // A short page means there is no more data. With the default page size of 20, a page of 12
        // rows turns load-more off, while a page of 20 keeps it on.
        if (list.size() < getPageCount()) {
            getListView().setLoadMoreEnabled(false);
        } else {
            getListView().setLoadMoreEnabled(true);
        }

        // Old rows are cleared only here, after a usable list has arrived, so a failed refresh
        // keeps the previous rows.
        if (isRefresh) {
            mAdapter.clear();
        }

        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 返回的数据不是List时，子类需重写此方法从数据中取出List
     *
     * @param obj
     */
    public Object getListFromData(Object obj) {
        // if need, override this method
        return obj;
    }

    public void setStatus(LoadState status) {
        mStatusManager.setStatus(status);
    }

    /**
     * 状态显示管理器
     * 不同状态下显示不同的图片和文字
     */
    public class StatusManager {
        final CYListFragment fragment = CYListFragment.this;
        private ProgressBar mProgressBar;
        private ImageView mErrorView;
        private ImageView mEmptyView;
        private TextView mTipView;
        private LoadState mStatus;
        private RefreshableListView mListView;

        private View mContentView;
        private int mErrorIconRes;
        private int mEmptyIconRes;
        private String mEmptyMsg;
        private String mErrorMsg;
        private int mLoadingMsgId;
        private int mEmptyImageId;

        /**
         * Finds the list, progress, error, empty and tip views once from the given root view and
         * sets the default texts; an empty image id of zero means the layout's own image is kept.
         */
        public StatusManager(View view) {
            mErrorIconRes = R.drawable.icon_failure;
            mEmptyIconRes = R.drawable.icon_empty_content;
            mLoadingMsgId = R.string.on_loading;
            mEmptyMsg = "暂无数据";
            mErrorMsg = "加载出错";
            mEmptyImageId = 0;
            mContentView = view;
            mListView = (RefreshableListView) view.findViewById(R.id.cy_list_view);
            mProgressBar = (ProgressBar) view.findViewById(R.id.cy_list_progress_loading);
            mErrorView = (ImageView) view.findViewById(R.id.cy_list_iv_error);
            mEmptyView = (ImageView) view.findViewById(R.id.cy_list_iv_empty);
            mTipView = (TextView) view.findViewById(R.id.cy_list_tv_tips);
        }

        public void setEmptyMsg(String msg) {
            mEmptyMsg = msg;
        }

        public void setEmptyImage(int imageId) {
            mEmptyImageId = imageId;
        }

        /**
         * The view given here receives the click listeners that are set for the error and empty
         * states.
         */
        public void setContentView(View view) {
            mContentView = view;
        }

        /**
         * 获取状态
         */
        public LoadState getStatus() {
            return mStatus;
        }

        /**
         * 设置状态
         *
         * @param state
         */
        public void setStatus(LoadState state) {
            // Setting the current state again does nothing. Otherwise all five views are hidden
            // first, and only the views of the new state are shown.
            if (mStatus != state) {
                mListView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mTipView.setVisibility(View.GONE);
                switch (state) {
                    case STATE_IDLE:
                        mListView.setVisibility(View.VISIBLE);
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
                        // In the error and empty states, clicks on the content view go to a
                        // listener built with this manager.
                        mContentView.setOnClickListener(new ListLoadClickListener(this));
                        break;
                    case STATE_EMPTY:
                        mEmptyView.setVisibility(View.VISIBLE);
                        // A zero id keeps whatever image the empty view already has.
                        if (mEmptyImageId != 0) {
                            mEmptyView.setImageResource(mEmptyImageId);
                        }
                        mTipView.setVisibility(View.VISIBLE);
                        mTipView.setText(mEmptyMsg);
                        mContentView.setOnClickListener(new ListReloadClickListener(this));
                        break;
                }
                mStatus = state;
            }
        }
    }
}
