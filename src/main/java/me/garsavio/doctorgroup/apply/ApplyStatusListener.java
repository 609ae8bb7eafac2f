package me.garsavio.doctorgroup.apply;

import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.support.model.BaseModel;

class ApplyStatusListener implements BaseModel.OnModelStatusChangedListener {
    final GroupApplyListFragment fragment;
    final GroupApplyListFragment.ApplyEvent event;

    ApplyStatusListener(GroupApplyListFragment frg, GroupApplyListFragment.ApplyEvent evt) {
        fragment = frg;
        event = evt;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (3 == status) {
            OperationResult result = (OperationResult) model.getData();
            if (result.mSuccess) {
                event.applyInfo.status = event.msg;
                fragment.getAdapter().notifyDataSetChanged();
            } else
                fragment.showToast(result.mErrorMsg);
            fragment.dismissProgressDialog();
        } else if (5 == status) {
            fragment.showToast(e.toString());
            fragment.dismissProgressDialog();
        } else if (2 == status) {
            fragment.showProgressDialog(fragment.getString(R.string.on_loading));
        }
    }
}
