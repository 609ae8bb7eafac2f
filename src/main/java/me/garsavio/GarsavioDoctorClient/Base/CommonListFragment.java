/*
 * Drives a paged, pull-to-refresh list screen whose data and presentation come from abstract hooks
 * that subclasses fill in. loadData builds a ListDataOperation with the subclass URL, object class
 * and cache duration, and hands it to the scheduler with a ListResponseListener. The result comes
 * back through listDataLoaded or listDataLoadFailed. Those methods filter duplicates, feed the
 * adapter as one untitled group and set the ListViewStatusController to LOADING, IDLE, EMPTY or
 * ERROR. onViewCreated must run before any load, because every path reads mCommonListView.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Network.WebOperation.OperationResponse;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.foundation.base.XListView;

@Deprecated
@ContentView(id = R.layout.activity_common_list)
public abstract class CommonListFragment<T> extends CYDoctorNetworkFragment implements XListView.OnRefreshListener {

	/**
	 * Created once, on the first getAdapter call, and kept for the life of the fragment.
	 */
	private LoadMoreGroupedAdapter<T> mAdapter;
	public ListViewStatusController mCommonListView;

	/**
	 * Becomes true on the first onResume that loads, so the default needRefreshWhenOnResume
	 * triggers only one automatic load.
	 */
	protected boolean mDataLoaded = false;

	/**
	 * Scans every adapter item with isSameItem, so the cost grows with the list size. Items are
	 * only compared with what is already in the adapter, so two equal items in the same response
	 * both pass.
	 */
	protected boolean canAddItem2Adapter(T item, Object param) {
		boolean can = true;
		for (int i = 0; i < getAdapter(param).getItemCount(); ++i) {
			Object currentItem = getAdapter(param).getItem(i);
			if (isSameItem(currentItem, item)) {
				can = false;
				break;
			}
		}
		return can;
	}

	protected abstract boolean canLoadMore();

	protected abstract boolean canRefresh();

	protected abstract LoadMoreGroupedAdapter<T> createAdapter(Object param);

	/**
	 * Stops both the refresh and the load-more indicators, whichever one is active.
	 */
	public void finishLoading() {
		mCommonListView.getListView().onRefreshComplete();
		mCommonListView.getListView().onLoadMoreComplete();
	}

	/**
	 * The param reaches createAdapter only on the first call; later calls return the same adapter
	 * whatever param they pass.
	 */
	public LoadMoreGroupedAdapter<T> getAdapter(Object param) {
		if (mAdapter == null) {
			mAdapter = createAdapter(param);
			mCommonListView.getListView().setAdapter(mAdapter);
		}
		return mAdapter;
	}

	protected abstract int getCacheDuration(Object param);

	protected abstract int getEmptyStringId(Object param);

	protected abstract AdapterView.OnItemClickListener getItemClickListener();

	protected abstract Class<?> getObjectClazz(Object param);

	protected abstract String getURL(boolean resetData, Object param);

	protected abstract boolean isSameItem(Object item1, T item2);

	/**
	 * A failure on an empty list with resetData false replaces the list with the ERROR status
	 * view. In every other case items are already shown or more were being appended, so only a
	 * toast appears.
	 */
	protected void listDataLoadFailed(boolean resetData, WebOperation operation, Exception exception, Object param) {

		if (updateListUI(param)) {
			if (resetData || getAdapter(param).getItemCount() != 0) {
				showToast(R.string.general_load_list_failed);
			} else {
				mCommonListView.setStatus(ListStatus.ERROR, R.string.general_load_list_failed);
			}

			finishLoading();
		} else {
			this.showToast(R.string.general_load_list_failed);
		}
		// Runs on every path so the adapter never stays in the loading-more state after a failure.
		getAdapter(param).setLoadingMore(false);
	}

	protected void listDataLoaded(ArrayList<T> list, Object param) {
		// The empty title makes hasTitle false, so the group adds no title row, only item rows.
		getAdapter(param).addGroup("", list);
		getAdapter(param).notifyDataSetChanged();
		getAdapter(param).setLoadingMore(false);

		// Emptiness is judged by getItemCount, which counts real items and not title or footer
		// rows.
		if (updateListUI(param)) {
			if (getAdapter(param).getItemCount() > 0) {
				mCommonListView.setStatus(ListStatus.IDLE);
			} else {
				mCommonListView.setStatus(ListStatus.EMPTY, getEmptyStringId(param));
			}

			finishLoading();
		}
	}

	protected void listDataLoaded(boolean resetData, WebOperation operation, OperationResponse response, Object param) {
		// A null response or null content is treated as a failure with no exception.
		if (response == null || response.getResponseContent() == null) {
			listDataLoadFailed(resetData, operation, null, param);
		} else {
			// resetData false (refresh, resume, retry) replaces the contents; resetData true (load
			// more) keeps them and appends.
			if (!resetData) {
				getAdapter(param).clear();
			}

			ArrayList<T> originLists = (ArrayList<T>) response.getResponseContent();
			// A page with zero items turns load-more off, even when canLoadMore is true.
			mCommonListView.getListView().setLoadMoreEnabled(canLoadMore() && originLists.size() > 0);
			ArrayList<T> addLists = new ArrayList<T>();
			// For example, adapter items {a, b} and a response {b, c} leave only c to be added.
			for (T item : originLists) {
				if (canAddItem2Adapter(item, param)) {
					addLists.add(item);
				}
			}
			listDataLoaded(addLists, param);
		}
	}

	protected void loadData(boolean resetData, boolean forceFromNet) {
		loadData(resetData, forceFromNet, null);
	}

	public void loadData(boolean resetData, boolean forceFromNet, Object param) {
		// madefresh stays true only when the load is not forced and the adapter already has items;
		// its meaning is left to ListDataOperation.
		boolean madefresh = true;
		if (forceFromNet || getAdapter(param).getItemCount() == 0) {
			madefresh = false;
		}
		// The full-screen LOADING status appears only while the list is empty, so a reload over
		// existing items keeps them visible.
		if (updateListUI(param) && getAdapter(param).getItemCount() == 0) {
			mCommonListView.setStatus(ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
		}
		getAdapter(param).setLoadingMore(true);

		int cacheDuration = getCacheDuration(param);
		// A cache duration of 0 also passes false for the flag argument next to it.
		ListDataOperation operation = new ListDataOperation(CommonListFragment.this, madefresh, cacheDuration != 0, cacheDuration, getURL(resetData, param), getObjectClazz(param), new ListResponseListener(this, resetData, param),
				param);
		operation.sendOperation(getScheduler());
	}

	protected boolean needRefreshWhenOnResume() {
		return !mDataLoaded;
	}

	@Override
	public void onLoadMore() {
		// Passes resetData true, so the new page is appended to the current items.
		loadData(true, true);
	}

	@Override
	public void onRefresh() {
		// Passes resetData false, so the response replaces the current items.
		loadData(false, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefreshWhenOnResume()) {
			// Set before loading, so a resume during the request does not start a second load.
			mDataLoaded = true;
			loadData(false, true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The one-time setup is guarded by the null check, so a recreated view keeps the
		// controller and listeners that were set up earlier.
		if (mCommonListView == null) {
			if (this.findViewById(R.id.list_view) != null) {
				mCommonListView = new ListViewStatusController(getActivity(), this);
			}

			mCommonListView.getListView().setOnItemClickListener(getItemClickListener());
			mCommonListView.getListView().setRefreshEnabled(canRefresh());
			mCommonListView.getListView().setLoadMoreEnabled(canLoadMore());
			mCommonListView.getListView().setOnRefreshListener(this);
		}
	}

	protected abstract OperationResponse parseResponseString(String responseString, Object param);

	@Override
	public void retryLoadingList() {
		// forceFromNet is false here, so madefresh is true whenever the adapter already holds
		// items.
		loadData(false, false);
	}

	protected abstract boolean updateListUI(Object param);
}
