/*
 * Configures CommonListActivity to list the doctors the user has invited, fetched from a fixed URL
 * and shown through InvitedDoctorListAdapter. Refresh is on and load-more is off, no item click
 * listener is given, and the list uses a cache duration of 1800.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import android.os.Bundle;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;

@ActivityMarker
public class InvitedListActivity extends CommonListActivity<InvitedDoctors.InvitedDoctor> {

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle("已成功上线");
	}

	@Override
	protected boolean canLoadMore() {
		return false;
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected LoadMoreGroupedAdapter<InvitedDoctors.InvitedDoctor> createAdapter(Object param) {
		return new InvitedDoctorListAdapter(this);
	}

	@Override
	protected int getCacheDuration(Object param) {
		// 60 * 30 evaluates to 1800, which is half an hour when counted in seconds.
		return 60 * 30;
	}

	@Override
	protected int getEmptyStringId(Object param) {
		return R.string.inviteddoctors_list_empty_hint;
	}

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		return null;
	}

	@Override
	protected Class<?> getObjectClazz(Object param) {
		return InvitedDoctors.InvitedDoctor.class;
	}

	@Override
	protected String getURL(boolean loadLatest, Object param) {
		// The URL ignores loadLatest and param, so a refresh requests the same full list as the
		// first load.
		return "/api/clinic/doctor_invitee/";
	}

	@Override
	protected boolean isSameItem(Object param, InvitedDoctors.InvitedDoctor object) {
		return false;
	}

	@Override
	protected WebOperation.OperationResponse parseResponseString(String jsonStr,
			Object param) {
		return null;
	}

	@Override
	protected boolean updateListUI(Object param) {
		return true;
	};
}
