/*
 * Lists reward requests from the doctor list endpoint page by page, with one RewardItemHolder row
 * per item. Taps on items go to HistoryItemClickListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class ClinicRewardHistoryListFragment extends RemoteDataList2Fragment {

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = null;
        // Keeps an adapter already on the list view so earlier pages stay; otherwise a new one
        // binds RewardItem to RewardItemHolder.
        ListAdapter listViewAdapter = this.getListView().getAdapter();
        if (listViewAdapter != null && listViewAdapter instanceof G7BaseAdapter) {
            adapter = (G7BaseAdapter) listViewAdapter;
        } else {
            adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(RewardItem.class, RewardItemHolder.class);
        }
        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int limit) {
        // Pages are 1-based and 20 rows wide: start 0 requests page 1, and start 20 requests page
        // 2.
        int page = start / 20 + 1;
        return new ListWebOperation("/api/v5/custom_demand/list/doctor?page=" + page,
                RewardItem.class, getWebOperationCallback(start));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HistoryItemClickListener(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Resource id 0 is Android's value for no resource, and it is given here for both state
        // icons.
        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);
    }
}
