/*
 * Fills the refreshable list with data fetched in pages from a remote operation. loadDataList
 * builds the operation from a start index and batch size and sends it to the scheduler, and the
 * result arrives at LoadResultCallback. That callback either fails into the error state or passes
 * the list to refreshListView, which replaces or appends the adapter's data and picks the idle or
 * empty state. Subclasses supply the adapter and the operation; the first load runs once from
 * onStart, and later loads come from pull-to-refresh, load-more or reload requests.
 */
package me.garsavio.Common.Base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

/**
 * 远程数据列表界面。 实现视图创建，远程数据加载，界面状态管理等操作。 子类实现需要视图逻辑处理的字段和处理函数。
 */
public abstract class RemoteDataList2Fragment extends RefreshableListFragment implements RequestDataListener {

    /**
     * Default page size, and the threshold for offering load-more: a page shorter than this is
     * taken as the last one.
     */
    protected static final int BATCH_SIZE  = 20;
    public G7BaseAdapter       mAdapter;
    public ArrayList<?>        mDataArray  = new ArrayList<Object>();
    protected boolean          mDataInited = false;
    public SafeHandler         mHandler    = null;
    /**
     * 0 equals SCROLL_STATE_IDLE; the success callback compares against it to decide whether to
     * update the list now or wait.
     */
    public int                 mScrollStatus = 0;

    /**
     * mLoadingMore decides whether the result is appended to the current data or replaces it.
     */
    public class LoadResultCallback implements WebOperation.OperationCallback {
        boolean mLoadingMore;

        public LoadResultCallback(boolean loadingMore) {
            mLoadingMore = loadingMore;
        }

        @Override
        public void operationExecutedFailed(WebOperation operation, Exception error) {
            setListStatus(ListState.STATE_ERROR, R.string.listview_load_data_failed_and_retry);
        }

        @Override
        public void operationExecutedSuccess(WebOperation operation, WebOperation.OperationResponse response) {

            // A response without content is handled as a failure, which shows the error state with
            // a retry tip.
            if (response == null || response.getResponseContent() == null) {
                operationExecutedFailed(operation, null);
                return;
            }
            if (mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                refreshListView(mLoadingMore, (List) response.getResponseContent());
            } else {
                // 列表滚动中，等滚动停止后再刷新
                getListView().setOnScrollListener(new ScrollResponseListener(RemoteDataList2Fragment.this, mLoadingMore, response));
            }
        }
    }

    public void forceReload() {
        loadDataList(false, false);
    }

    protected int getBatchSize() {
        return BATCH_SIZE;
    }

    public AbsListView.OnScrollListener getDefaultScrollListener() {
        return new DefaultScrollListener(this);
    }

    protected abstract G7BaseAdapter getListAdapter();

    protected String getListTitle(boolean moreResults) {
        return "";
    }

    protected abstract WebOperation getLoadDataWebOperation(int start, int batchSize);

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }
    
    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return null;
    }

    /**
     * Any start index above 0 marks a load-more request, e.g. start 20 after one full page.
     */
    protected WebOperation.OperationCallback getWebOperationCallback(final int startIndex) {
        return new LoadResultCallback(startIndex > 0);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);

        mHandler = new SafeHandler(this.getActivity());

        this.setOnRequestDataListener(this);
        this.enableLoadMore(false);
        this.enablePullRefresh(this.isPullRefreshEnabled());

        AdapterView.OnItemClickListener onItemClickListener = getOnItemClickListener();
        if (onItemClickListener != null) {
            getListView().setOnItemClickListener(onItemClickListener);
        }
        
        AdapterView.OnItemLongClickListener onItemLongClickListener = getOnItemLongClickListener();
        if (onItemLongClickListener != null) {
            getListView().setOnItemLongClickListener(onItemLongClickListener);
        }

        mAdapter = getListAdapter();
        getListView().setAdapter(mAdapter);
        getListView().setOnScrollListener(this.getDefaultScrollListener());
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * Load-more keeps the current state so the list stays visible; a full reload shows the loading
     * panel, and pull-down sets STATE_REFRESH, which setListStatus leaves without any view
     * changes.
     */
    protected void loadDataList(boolean loadingMore, boolean pullDownRefresh) {
        int startIndex = 0;
        if (loadingMore) {
            // The next page begins after the items already held, e.g. 40 items give start index
            // 40.
            startIndex = mDataArray.size();
        } else {
            if (!pullDownRefresh) {
                setListStatus(ListState.STATE_LOADING);
            } else {
                setListStatus(ListState.STATE_REFRESH, R.string.pull_to_refresh_refreshing_label);
            }
        }
        WebOperation operation = getLoadDataWebOperation(startIndex, getBatchSize());
        getScheduler().sendOperation(operation);
    }

    @Override
    public void onRequestLoadMore() {
        loadDataList(true, false);
    }

    @Override
    public void onRequestRefresh() {
        loadDataList(false, true);
    }

    @Override
    public void onRequestReload() {
        loadDataList(false, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Class<?> cls = getClass();
        cls.getName();
        // The flag makes only the first onStart of this instance load automatically; later starts
        // keep the data already shown.
        if (!mDataInited) {
            mDataInited = true;
            loadDataList(false, false);
        }
    }

    protected void postProcessData(List<?> dataList) {
    }

    protected void preProcessData(List<?> dataList) {
    }

    /**
     * Hooks run in a fixed order: preProcessData sees only the new page, while postProcessData
     * sees the whole accumulated list.
     */
    public void refreshListView(boolean loadingMore, List _data) {
        List<?> dataList = (List<?>) _data;
        preProcessData(dataList);
        // A refresh or reload empties both the backing list and the adapter before the new page is
        // added.
        if (!loadingMore) {
            mDataArray.clear();
            mAdapter.clearItems();
        }
        mDataArray.addAll(_data);
        postProcessData(mDataArray);
        mAdapter.addGroup(_data, getListTitle(isLoadMoreEnabled()));
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() > 0) {
            setListStatus(ListState.STATE_IDLE);
        } else {
            setListStatus(ListState.STATE_EMPTY, R.string.no_content);
        }
        // Load-more stays on only when the page was full: with batch size 20, a 20-item page
        // enables it and a 7-item page disables it.
        enableLoadMore(isLoadMoreEnabled() && dataList.size() >= getBatchSize());
        mAdapter.notifyDataSetChanged();
    }
}
