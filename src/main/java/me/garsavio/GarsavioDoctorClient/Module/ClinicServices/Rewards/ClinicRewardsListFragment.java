/*
 * Lists new reward requests page by page from the new-list endpoint and opens an item through
 * RewardItemClickListener. On resume, it reloads when the reward list refresh flag is set.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class ClinicRewardsListFragment extends RemoteDataList2Fragment {

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = null;
        // Reuses a G7BaseAdapter already on the list view so that loaded rows survive; otherwise
        // it builds one that maps RewardItem to RewardItemHolder.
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
        // The page is start / 20 + 1, so start 60 requests page 4.
        int page = start / 20 + 1;
        return new ListWebOperation("/api/v5/custom_demand/list/new?page=" + page,
                RewardItem.class, getWebOperationCallback(start));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new RewardItemClickListener(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // 0 is Android's no-resource id, and it is given for both the empty icon and the error
        // icon.
        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read on every resume, so a refresh requested elsewhere takes effect when
        // this screen comes back.
        if (RefreshManager.isRefresh(RefreshManager.RefreshType.REWARD_LIST_REFRESH)) {
            loadDataList(false, true);
        }
    }
}
