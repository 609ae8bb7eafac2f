/*
 * Passes a BaseModel's status changes on to a RankingHomePageFragment. When loading finishes it
 * sets the idle state, stores the model's RankListResult in the fragment's detail field and then
 * calls setData. On error it shows the error state, and any other status is ignored.
 */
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
        if (BaseModel.STATUS_LOADED == status) {
            fragment.setStatusView(CYListFragment.LoadState.STATE_IDLE);
            fragment.detail = (RankListResult) me.getData();
            fragment.setData();
        } else if (BaseModel.STATUS_ERROR == status) {
            fragment.setStatusView(CYListFragment.LoadState.STATE_ERROR);
        }
    }
}
