/*
 * Shows a list fetched by InviteDetailOperation, with BadgeExtraInfo rows drawn by
 * InviteDoctorViewHolder. The base class drives loading through getLoadDataWebOperation and
 * getBatchSize.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.home.invite.BadgeExtraInfo;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorViewHolder;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class InviteDetailListFragment extends RemoteDataList2Fragment {

	/**
	 * Don't load data in pages.
	 */
	@Override
	protected int getBatchSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		final G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
		// Any row object of class BadgeExtraInfo is drawn with InviteDoctorViewHolder.
		adapter.setHolderForObject(BadgeExtraInfo.class, InviteDoctorViewHolder.class);
		return adapter;
	}

	@Override
	protected WebOperation getLoadDataWebOperation(int start, int batchSize) {
		// The operation gets neither start nor batchSize; only the callback receives start.
		return new InviteDetailOperation(getWebOperationCallback(start));
	}

	/**
	 * Disable divider line.
	 */
	@Override
	protected void initView(View root) {
		super.initView(root);

		getListView().setDivider(null);
		getListView().setDividerHeight(0);
	}
}
