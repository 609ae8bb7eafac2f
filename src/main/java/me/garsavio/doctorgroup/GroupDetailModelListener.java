/*
 * Drives the group detail screen from its model's load status. Loading shows a progress dialog.
 * Loaded stores the DoctorGroup and fills the page. Error shows a network-error toast.
 */
package me.garsavio.doctorgroup;

import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.support.model.BaseModel;

class GroupDetailModelListener implements BaseModel.OnModelStatusChangedListener{

	final GroupDetailActivity activity;

	GroupDetailModelListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
		// Any other status value matches no branch and changes nothing.
		if (BaseModel.STATUS_LOADED == status) {
			activity.mGroupDetail = (DoctorGroup)model.getData();
			activity.fillContent();
			activity.dismissProgressDialog();
		} else if (BaseModel.STATUS_ERROR == status) {
			activity.showToast(activity.getString(R.string.default_network_error));
			activity.dismissProgressDialog();
		} else if (BaseModel.STATUS_LOADING == status){
			activity.showProgressDialog(activity.getString(R.string.loading_hint));
		}
	}
}
