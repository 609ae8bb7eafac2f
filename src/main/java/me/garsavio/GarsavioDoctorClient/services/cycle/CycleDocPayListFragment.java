/*
 * Lists cycle purchase orders page by page from the family doctor patient list endpoint, with
 * refresh and load-more enabled. CycleDocPayItemHolder is registered for CycleRecord items.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

/**
 * 周期购买订单列表view
 * 
 */
public class CycleDocPayListFragment extends CYListFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getAdapter().addViewHolder(CycleRecord.class, CycleDocPayItemHolder.class);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getListView().setLoadMoreEnabled(true);
		getListView().setRefreshEnabled(true);
		getListView().setDividerHeight(0);

		getStatusManager().setEmptyMsg(getString(R.string.no_orders_for_now));
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(int start) {
		// Offsets map to 1-based pages. With 10 items per page, start 0 requests page=1 and start
		// 10 requests page=2.
		int currentPage = start / getPageCount();
		String url = "/api/v5/family_doctor/patient/list?page=" + (currentPage + 1);
		return new JsonArrayRequest(url, CycleRecord.class, getWebOperationCallback(start));
	}
}
