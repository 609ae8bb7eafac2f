/*
 * Shows family doctor patient purchases as a paged remote list grouped under year-month headers.
 * refreshListView merges each batch into mDataArray and the adapter, and starts a new header
 * whenever a patient's start month differs from the one before. mTitlesAdded carries the last
 * header across pages, so the next batch continues that month.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Global.GroupTitleHolder;
import me.garsavio.Common.Base.ListState;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class FamilyDoctorListFragment extends RemoteDataList2Fragment {

    /**
     * Headers added so far, in order; the last one is the month the next batch continues, and a
     * reset empties the list.
     */
    protected List<String> mTitlesAdded = new ArrayList<String>();

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = null;
        // Reusing the adapter already on the list keeps earlier pages; a new one maps each model
        // class to its row holder.
        ListAdapter listViewAdapter = this.getListView().getAdapter();
        if (listViewAdapter != null && listViewAdapter instanceof G7BaseAdapter) {
            adapter = (G7BaseAdapter) listViewAdapter;
        } else {
            adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(FamilyDoctorPatient.class, PatientHolder.class);
            adapter.setHolderForObject(G7BaseAdapter.GroupTitle.class, GroupTitleHolder.class);
        }
        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int limit) {
        // Pages are 1-based and 20 rows wide: start 0 gives page 1, and start 40 gives page 3.
        int page = start / 20 + 1;
        return new ListWebOperation("/api/v5/family_doctor/patient/list?page=" + page,
                FamilyDoctorPatient.class, getWebOperationCallback(start));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);
    }

    @Override
    public void refreshListView(boolean hasMore, List list) {
        this.preProcessData(list);
        // With hasMore false, the batch replaces everything shown, including the remembered
        // headers.
        if (!hasMore) {
            mDataArray.clear();
            mAdapter.clearItems();
            mTitlesAdded.clear();
        }

        mDataArray.addAll(list);
        this.postProcessData(mDataArray);

        // Group the items under year-month titles taken from their start date.
        List<Object> sectionArray = new ArrayList<Object>();
        String currentTitle = mTitlesAdded.size() > 0 ? mTitlesAdded.get(mTitlesAdded.size() - 1) : "";
        for (FamilyDoctorPatient patient : (List<FamilyDoctorPatient>)list) {
            // Each start date must split on '-' into year then month; "A-B-C" gives the title
            // "A年B月".
            String[] parts = patient.mStartDate.split("-");
            String title = parts[0] + "年" + parts[1] +"月";
            // This happens only when no header exists yet, and it opens the first group.
            if (TextUtils.isEmpty(currentTitle))  {
                mTitlesAdded.add(title);
                currentTitle = title;
            }

            // A new month closes the section built so far under the previous title.
            if (!title.equals(currentTitle)) {
                mAdapter.addGroup(sectionArray, currentTitle);
                sectionArray = new ArrayList<Object>();
                currentTitle = title;
                mTitlesAdded.add(title);
            }
            sectionArray.add(patient);

        }

        // Flushes the last open section.
        mAdapter.addGroup(sectionArray, currentTitle);

        mAdapter.notifyDataSetChanged();

        if (mDataArray.size() > 0) {
            this.setListStatus(ListState.STATE_IDLE);
        } else {
            this.setListStatus(ListState.STATE_EMPTY, R.string.no_content);
        }
        // Disable load more once a batch comes back smaller than the batch size.
        this.enableLoadMore(isLoadMoreEnabled() && list.size() >= this.getBatchSize());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListStatus(ListState state, String info) {
        // The empty state always shows "暂无购买订单", whatever text is passed in.
        if (state == ListState.STATE_EMPTY) {
            super.setListStatus(state, "暂无购买订单");
        } else {
            super.setListStatus(state, info);
        }
    }

}
