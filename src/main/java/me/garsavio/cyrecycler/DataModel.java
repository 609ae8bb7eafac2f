/*
 * Holds one paged data set with a status and reports every status change to an optional listener.
 * loadData sets STATUS_LOADING and asks the subclass's getDataByRange for the first page; loadMore
 * sets STATUS_LOADINGMORE and asks for the page after the current items. Results come back through
 * onRequestDataReturn or onRequestDataFailed, which the ModelRequestCallback from
 * defaultHttpCallback calls with a flag: 0 replaces the data, and anything else appends.
 */
package me.garsavio.cyrecycler;

import java.util.List;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;

public abstract class DataModel<T> {
    public interface OnModelStatusChangedListener {
        void onModelStatusChanged(DataModel dataModel, int status, Exception e);
    }

    public static final int STATUS_INIT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_LOADED = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_ERROR = 5;
    public static final int STATUS_LOADINGMORE = 106;

    private OnModelStatusChangedListener mOnModelStatusChangedListener;

    private T mData;
    private int mStatus = STATUS_INIT;
    private static final int PAGE_SIZE = 20;
    private int mPageSize = PAGE_SIZE;
    private boolean mHasMore = false;

    public void setOnModelStatusChangedListener(
            OnModelStatusChangedListener listener) {
        this.mOnModelStatusChangedListener = listener;
    }
    protected void setStatus(int status) {
        setStatus(status, null);
    }
    /**
     * The listener runs directly inside this call on the caller's thread; the exception is
     * non-null only when a caller passes one, as the refresh-error path does.
     */
    protected void setStatus(int status, Exception httpException) {
        this.mStatus = status;
        if(mOnModelStatusChangedListener != null) {
            mOnModelStatusChangedListener.onModelStatusChanged(this, status, httpException);
        }
    }
    public int getStatus() {
        return mStatus;
    }
    public T getData() {
        return mData;
    }
    public void setData(T mData) {
        this.mData = mData;
    }
    public void loadData(Object ...args) {
        setStatus(STATUS_LOADING);
        doLoadData(args);
    }
    public void loadData() {
        setStatus(STATUS_LOADING);
        doLoadData(null);
    }
    public void reset() {
        doReset();
        setStatus(STATUS_INIT);
    }
    public boolean hasMore() {
        return mHasMore;
    }
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }
    public int getPageSize() {
        return mPageSize;
    }
    public int getCount() {
        List data = getDataAsList();
        return data == null ? 0 : data.size();
    }
    public List getDataAsList() {
        return extractListFromData(getData());
    }
    public List extractListFromData(Object data) {
        // The default cast throws ClassCastException unless the data is a List; subclasses with
        // other data shapes override this method.
        return (List) data;
    }
    protected void appendData(T data) {
        // Keeps the old items in front of the new page: old [a, b] plus page [c, d] becomes [a, b,
        // c, d]. This needs existing list data and a new list that supports addAll.
        List dataList = getDataAsList();
        setData(data);
        List newDataList = getDataAsList();
        newDataList.addAll(0, dataList);
    }
    protected void doReset() {
        setData(null);
        this.mHasMore = true;
    }
    abstract protected void getDataByRange(int startIndex, int count);
    protected void doLoadMore(Object[] args) {
        // Continues from the current item count: with 40 items loaded and a page size of 20, it
        // asks for items 40 to 59.
        getDataByRange(getCount(), getPageSize());
    }
    public void loadMore(Object[] args) {
        setStatus(STATUS_LOADINGMORE);
        doLoadMore(args);
    }
    public void loadMore() {
        setStatus(STATUS_LOADINGMORE);
        doLoadMore((Object[]) null);
    }
    protected void doLoadData(Object[] args) {
        getDataByRange(0, getPageSize());
    }

    protected SimpleRequestCallback defaultHttpCallback(int flag) {
        return new ModelRequestCallback(this, flag);
    }
    protected abstract T extractDataFromResponse(HttpResponse2 response);
    // flag 为 0 表示刷新，其他值表示加载更多
    protected void onRequestDataReturn(int flag, T data) {
        // hasMore is judged on the received page alone: with a page size of 20, a full page of 20
        // keeps it true and a page of 19 ends it.
        mHasMore = checkIfHasMore(data);
        if(flag == 0)
            setData(data);
        else
            appendData(data);
        setStatus(STATUS_LOADED);
    }
    protected void onRequestDataFailed(int flag, Exception httpException) {
        // A failed refresh reports STATUS_ERROR with the exception; a failed load-more only
        // returns to STATUS_LOADED, which keeps the existing data and drops the exception.
        if(flag == 0)
            setStatus(STATUS_ERROR, httpException);
        else
            setStatus(STATUS_LOADED);
    }
    protected boolean checkIfHasMore(Object data) {
        // True only for a non-null list of at least getPageSize() items.
        List list = extractListFromData(data);
        return (list != null) && list.size() >= getPageSize();
    }
}
