/*
 * Pages through quick-call records and shows them grouped under year-month headings.
 * getLoadDataWebOperation builds each page request, which parses into Problem objects.
 * refreshListView appends each batch to mDataArray and turns it into adapter groups. mTitlesAdded
 * keeps the headings already used, so the last one carries across load-more batches.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.Global.GroupTitleHolder;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.ListState;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class EmergencyCallListFragment extends RemoteDataList2Fragment {
    protected List<String> mTitlesAdded = new ArrayList<String>();

    public EmergencyCallListFragment() {
        super();
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        ListAdapter defaultAdapter = this.getListView().getAdapter();
        G7BaseAdapter adapter;

        if (defaultAdapter != null && defaultAdapter instanceof G7BaseAdapter) {
            adapter = (G7BaseAdapter)defaultAdapter;
        } else {
            adapter = new G7BaseAdapter(this.getActivity());
            adapter.setHolderForObject(Problem.class, EmergencyCallItemHolder.class);
            adapter.setHolderForObject(G7BaseAdapter.GroupTitle.class, GroupTitleHolder.class);
        }

        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int count) {
        // Converts an item offset into a 1-based page of 20 items: start 0 gives page 1, start 40
        // gives page 3.
        int page = start / 20 + 1;
        String url = "/api/v5/emergency_call/list?page=" + page;
        WebOperation op = new ListWebOperation(url, Problem.class, this.getWebOperationCallback(start));
        return op;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);
    }

    @Override
    public void refreshListView(boolean isLoadMore, List data) {
        preProcessData(data);

        // A fresh load, not load-more, resets the data, the adapter items and the heading history
        // together so they stay in step.
        if (!isLoadMore) {
            mDataArray.clear();
            mAdapter.clearItems();
            mTitlesAdded.clear();
        }
        mDataArray.addAll(data);

        postProcessData(mDataArray);

        List<Object> items = new ArrayList<Object>();

        // Continues from the last heading of the previous batch, or from empty on a fresh load.
        String lastTitle = mTitlesAdded.size() > 0 ? mTitlesAdded.get(mTitlesAdded.size() - 1) : "";
        for (Object ins : data) {
            Problem info = (Problem)ins;

            String titleText = info.mCreatedTime;
            // Expects mCreatedTime to begin with year and month separated by '-'; the first two
            // parts build the heading. A value with fewer than two parts throws.
            String[] arr = titleText.split("-");
            String title = String.format("%s年%s月", arr[0], arr[1]);

            // The first item of a fresh load only records its heading; nothing is emitted yet.
            if (TextUtils.isEmpty(lastTitle)) {
                mTitlesAdded.add(title);
                lastTitle = title;
            }

            // When the month changes, the items collected so far are emitted under the previous
            // heading and a new bucket starts.
            if (! title.equals(lastTitle)) {
                mAdapter.addGroup(items, lastTitle);
                items = new ArrayList<Object>();

                mTitlesAdded.add(title);
                lastTitle = title;
            }

            items.add(ins);
        }

        // Emits the final bucket; an empty batch adds an empty group under lastTitle.
        mAdapter.addGroup(items, lastTitle);
        mAdapter.notifyDataSetChanged();

        if (mDataArray.size() > 0) {
            setListStatus(ListState.STATE_IDLE);
        } else {
            setListStatus(ListState.STATE_EMPTY, R.string.no_content);
        }

        // A batch smaller than the batch size marks the last page, so load-more is switched off.
        enableLoadMore(isLoadMoreEnabled() && data.size() >= getBatchSize());
        this.mAdapter.notifyDataSetChanged();
    }
}
