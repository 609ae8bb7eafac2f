/*
 * Ranking screen with a two-segment navigation bar, "我的排名" and "获奖结果", whose selected index is
 * mCurType. setContentView builds the list status controller. Each resume calls loadData, which
 * marks the list as loading and sends a RankRequest through the scheduler with a RankLoadCallback.
 * createAdapter turns mRankData into grouped list sections for the current segment.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

/**
 * 我的排名模块
 */
@ContentView(id = R.layout.title_list)
@ActivityMarker
public class RankDetailActivity extends me.garsavio.Common.Base.CYDoctorNetworkActivity {
    protected ListViewStatusController mCommonListView;
    /**
     * Read by createAdapter, which expects it to be non-null.
     */
    RankRequest.RankData mRankData = null;
    /**
     * Starting segment, read from intent key "b1": 0 is the ranking view, and any other value is
     * the award view.
     */
    @IntentArgs(key = "b1")
    int mCurType = 0;

    private View.OnClickListener mSegmentButtonListener = new SegmentButtonClickListener(this);

    final void createAdapter() {
        RankListAdapter adapter = new RankListAdapter(this);
        // Segment 0 adds the weekly and monthly ranking groups, each only when its list is
        // non-null.
        if (this.mCurType == 0) {
            if (this.mRankData.week != null) {
                adapter.addGroup("本周排名", this.mRankData.week);
            }
            if (this.mRankData.near != null) {
                adapter.addGroup("本月排名", this.mRankData.near);
            }
        } else {
            if (this.mRankData.weekAward != null && this.mRankData.weekAward.size() > 0) {
                adapter.addGroup("我的周奖励", this.mRankData.weekAward);
            }
            // The award-winners group is always added, falling back to mRankData.empty when top is
            // null or empty, so that section is always present.
            adapter.addGroup("上月获奖医生", (this.mRankData.top != null && this.mRankData.top.size() > 0) ? this.mRankData.top : this.mRankData.empty);
        }

        mCommonListView.getListView().setAdapter(adapter);
        // The status returns to IDLE once the adapter is set, replacing the loading state that
        // loadData set.
        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        adapter.notifyDataSetChanged();
    }

    final void loadData() {
        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        new RankRequest(new RankLoadCallback(this)).sendOperation(this.getScheduler());
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        String[] barNames = new String[]{"我的排名", "获奖结果"};
        this.getNavigationBar().setCenterSegmentButton(barNames, this.mSegmentButtonListener);
        this.getNavigationBar().setCenterSegementIndex(this.mCurType);

        this.mCommonListView.getListView().setDividerHeight(1);
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        this.loadData();
    }

    @Override
    public void retryLoadingList() {
        this.loadData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // mCommonListView is created only here, so it exists once a layout holding list_view is
        // set; any other layout leaves it null.
        if (this.findViewById(R.id.list_view) != null) {
            this.mCommonListView = new ListViewStatusController(this, this);
        }
    }
}
