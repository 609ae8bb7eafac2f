package me.garsavio.doctorgroup;

import android.text.TextUtils;

import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.support.model.BaseModel;

class QuitGroupModelListener implements BaseModel.OnModelStatusChangedListener {

	final GroupDetailActivity activity;

	QuitGroupModelListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
		// STATUS_LOADING opens the progress dialog. STATUS_LOADED and STATUS_ERROR both close it: the first reads an
		// OperationResult, and the second shows the generic failure toast.
		if (BaseModel.STATUS_LOADED == status) {
			activity.dismissProgressDialog();
			OperationResult result = (OperationResult)model.getData();
			if (result.mSuccess) {
				activity.quitGroupSuccess();
			} else {
				// The result's own message is preferred; the generic text is used when it is null
				// or empty.
				activity.showToast(TextUtils.isEmpty(result.mErrorMsg) ? activity.getString(
						R.string.group_member_quit_fail) : result.mErrorMsg);
			}
		} else if (BaseModel.STATUS_ERROR == status) {
			activity.dismissProgressDialog();
			activity.showToast(R.string.group_member_quit_fail);
		} else if (BaseModel.STATUS_LOADING == status){
			activity.showProgressDialog(activity.getString(R.string.group_member_quit));
		}
	}
}
