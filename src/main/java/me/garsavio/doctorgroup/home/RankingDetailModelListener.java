package me.garsavio.doctorgroup.home;

import me.garsavio.chat.rank.RankListResult;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.model.BaseModel;

class RankingDetailModelListener implements BaseModel.OnModelStatusChangedListener {
    final RankingHomePageFragment fragment;

    RankingDetailModelListener(RankingHomePageFragment rankingListFragment) {
        this.fragment = rankingListFragment;
    }

    @Override
    public void onModelStatusChanged(BaseModel me, int status, Exception e) {
        // 3: data loaded, 5: loading failed
        if (3 == status) {
            fragment.setStatusView(CYListFragment.LoadState.STATE_IDLE);
            // detail is stored before setData runs. getData must return a RankListResult, or the
            // cast throws.
            fragment.detail = (RankListResult) me.getData();
            fragment.setData();
        } else if (5 == status) {
            fragment.setStatusView(CYListFragment.LoadState.STATE_ERROR);
        }
    }
}
