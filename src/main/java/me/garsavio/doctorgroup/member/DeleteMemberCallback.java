package me.garsavio.doctorgroup.member;

import android.text.TextUtils;

import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.support.model.BaseModel;

class DeleteMemberCallback implements BaseModel.OnModelStatusChangedListener {
    final GroupMemberListFragment fragment;

    DeleteMemberCallback(GroupMemberListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onModelStatusChanged(BaseModel baseModel, int code, Exception exception) {
        if (code == BaseModel.STATUS_LOADED) {
            // On STATUS_LOADED the model data must be an OperationResult. The server's error message is
            // preferred, and the generic failure text is used when it is empty.
            OperationResult data = (OperationResult) baseModel.getData();
            if (data.mSuccess) {
                fragment.deleteMemberSuccess();
            } else {
                fragment.showToast(TextUtils.isEmpty(data.mErrorMsg) ? fragment.getString(R.string.group_member_delete_fail) : data.mErrorMsg);
            }
            fragment.dismissProgressDialog();

        } else if (code == BaseModel.STATUS_ERROR) {
            // STATUS_LOADED and STATUS_ERROR both close the progress dialog that STATUS_LOADING opens.
            fragment.showToast(R.string.group_member_delete_fail);
            fragment.dismissProgressDialog();

        } else if (code == BaseModel.STATUS_LOADING) {
            fragment.showProgressDialog(fragment.getString(R.string.group_member_delete));
        }
    }
}
