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
		// Status 2 opens the progress dialog. Statuses 3 and 5 both close it: 3 reads an
		// OperationResult, and 5 shows the generic failure toast.
		if (3 == status) {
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
		} else if (5 == status) {
			activity.dismissProgressDialog();
			activity.showToast(R.string.group_member_quit_fail);
		} else if (2 == status){
			activity.showProgressDialog(activity.getString(R.string.group_member_quit));
		}
	}
}
