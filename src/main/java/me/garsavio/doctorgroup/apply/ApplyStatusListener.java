/*
 * Reacts to the review request started by GroupApplyListFragment.handleApply. While loading it
 * shows a progress dialog. When the result loads it either updates the record or shows the
 * server's error message. On failure it shows the exception text. Both finished cases dismiss the
 * dialog.
 */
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
        if (BaseModel.STATUS_LOADED == status) {
            OperationResult result = (OperationResult) model.getData();
            if (result.mSuccess) {
                // The event's action ("pass" or "reject") becomes the record's status.
                // notifyDataSetChanged then rebinds the rows, so setData hides the buttons and
                // shows the new status label.
                event.applyInfo.status = event.msg;
                fragment.getAdapter().notifyDataSetChanged();
            } else
                fragment.showToast(result.mErrorMsg);
            fragment.dismissProgressDialog();
        } else if (BaseModel.STATUS_ERROR == status) {
            fragment.showToast(e.toString());
            fragment.dismissProgressDialog();
        } else if (BaseModel.STATUS_LOADING == status) {
            fragment.showProgressDialog(fragment.getString(R.string.on_loading));
        }
    }
}
