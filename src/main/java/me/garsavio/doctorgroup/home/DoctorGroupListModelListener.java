/*
 * Responds to load-status changes of the doctor group home model. On a load it fills the
 * joined-groups list or shows the empty state; on an error it shows the error state; any other
 * status is ignored.
 */
package me.garsavio.doctorgroup.home;

import me.garsavio.chat.group.DoctorGroupHome;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.model.BaseModel;

class DoctorGroupListModelListener implements BaseModel.OnModelStatusChangedListener {
    final DoctorGroupListFragment fragment;

    DoctorGroupListModelListener(DoctorGroupListFragment doctorGroupListFragment) {
        this.fragment = doctorGroupListFragment;
    }

    @Override
    public void onModelStatusChanged(BaseModel baseModel, int status, Exception exception) {
        if (BaseModel.STATUS_LOADED == status) {
            // The cast assumes the model's data is a DoctorGroupHome.
            DoctorGroupHome doctorGroupHome = (DoctorGroupHome) baseModel.getData();
            // With no joined groups, the group count is not updated and the adapter keeps any rows
            // from an earlier load.
            if (doctorGroupHome.mMineGroup == null || doctorGroupHome.mMineGroup.isEmpty()) {
                this.fragment.setStatusView(CYListFragment.LoadState.STATE_EMPTY);
                return;
            }
            this.fragment.setStatusView(CYListFragment.LoadState.STATE_IDLE);
            this.fragment.updateAllGroupNumber(doctorGroupHome);
            this.fragment.mMineListContent = doctorGroupHome.mMineGroup;
            // The list is known to be non-empty here, so size()-1 is a valid index. For example,
            // three groups flag index 2 as the last.
            this.fragment.mMineListContent.get(this.fragment.mMineListContent.size() - 1).last = true;
            // Clearing before adding replaces the rows from an earlier load instead of appending
            // to them.
            this.fragment.mMineAdapter.clearItems();
            this.fragment.mMineAdapter.addAllItems(this.fragment.mMineListContent);
            this.fragment.mMineAdapter.notifyDataSetChanged();
        } else if (BaseModel.STATUS_ERROR == status) {
            this.fragment.setStatusView(CYListFragment.LoadState.STATE_ERROR);
        }
    }
}
