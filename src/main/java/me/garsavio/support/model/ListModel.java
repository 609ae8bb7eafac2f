/*
 * Pages a list through getDataByRange: loadData asks for a page from position 0, and loadMore asks
 * for the next page starting at the current item count. The callback from defaultHttpCallback
 * reports back with its page index. Page 0 replaces the data, later pages are merged in, and
 * hasMore is recomputed from whether the returned page was full.
 */
package me.garsavio.support.model;

import java.util.List;

import me.garsavio.network.SimpleRequestCallback;

public abstract class ListModel extends BaseModel {
	private static final int PAGE_SIZE = 20;

	public static final int STATUS_LOADINGMORE = 106;

	private int mPageSize = PAGE_SIZE;
	private boolean mHasMore = false;

	public int getPageSize() {
		return mPageSize;
	}

	
	public int getCount() {
		List result = getDataAsList();
        return result == null ? 0 : result.size();
    }
	
	public List getDataAsList() {
		return extractListFromData(getData());
	}
	
	public List extractListFromData(Object value) {
		return (List)value;
	}

	/**
	 * Stores the new page with setData, then inserts the previously held items at the front of its
	 * list. With 20 held and 20 returned, the old items sit at positions 0 to 19 and the new ones
	 * at 20 to 39. Both lists must be non-null.
	 */
	protected void appendData(Object value) {
		List appendList = getDataAsList();
		this.setData(value);
		List result = getDataAsList();
		result.addAll(0, appendList);
	}

	@Override
	protected void doReset() {
		super.doReset();
		this.mHasMore = true;
	}
	
	public void loadMore(Object[] params) {
        this.setStatus(STATUS_LOADINGMORE);
        this.doLoadMore(params);
    }
	
	public void loadMore() {
	    this.setStatus(STATUS_LOADINGMORE);
	    this.doLoadMore(null);
	}

	protected void doLoadMore(Object[] params) {
		this.getDataByRange(getCount(), getPageSize());
	}

	@Override
	protected void doLoadData(Object[] params) {
		this.getDataByRange(0, getPageSize());
	}

	
	protected abstract void getDataByRange(int startPos, int length);
	

	protected SimpleRequestCallback defaultHttpCallback(int pageIndex) {
		return new ListRequestCallback(this, pageIndex);
	}
	
	protected void onRequestDataReturn(int pageIndex, Object data) {
		mHasMore = checkIfHasMore(data);
		if (pageIndex == 0) {
			this.setData(data);
		} else {            
			this.appendData(data);
		}
		this.setStatus(BaseModel.STATUS_LOADED);
	}
	
	protected void onRequestDataFailed(int pageIndex, Exception e) {
		// A failed first page reports STATUS_ERROR with the exception, while a failed later page
		// only returns to STATUS_LOADED and keeps the items already held.
		if (pageIndex == 0) {
		    this.setStatus(STATUS_ERROR, e);
		} else {
			this.setStatus(BaseModel.STATUS_LOADED);
		}
	}
	
	/**
	 * Compares with getPageSize(), so a page counts as full when it holds as many items as were
	 * requested.
	 */
	protected boolean checkIfHasMore(Object data) {
		List list = extractListFromData(data);
		return list!=null  && list.size() >= getPageSize();
	}
	
	public boolean hasMore() {
		return mHasMore;
	}
	
	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}

	
	
	
}
