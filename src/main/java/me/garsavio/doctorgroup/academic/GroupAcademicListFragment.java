/*
 * Lists a doctor group's academic activities in a recycler list. onCreate reads the group id and
 * name from the fragment arguments and registers GroupAcademicViewHolder as the row type. The list
 * data comes from a loader keyed by the group id. A tap on an activity opens its detail screen by
 * intent action, passing the four extras that the detail processor reads.
 */
package me.garsavio.doctorgroup.academic;

import android.os.Bundle;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.cyrecycler.DataModel;
import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.academic.AcademicActivityListLoader;

public class GroupAcademicListFragment extends CYRecyclerListFragment {
	protected int mGroupId;
	protected String mGroupName;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The fragment needs arguments to be set. getInt returns 0 when ARG_ID is absent.
		this.mGroupId = getArguments().getInt("ARG_ID");
		this.mGroupName= getArguments().getString("group_name");
		getAdapter().setHolderForObject(GroupAcademicViewHolder.class, GroupAcademicViewHolder.LAYOUT_ID);
	}

	@Override
	public DataModel createListViewModel() {
		return new AcademicActivityListLoader(getAppContext(), "" + this.mGroupId);
	}

	@Override
	public void onItemClick(int position, Object item) {
		if (item instanceof DoctorGroup.ActivityInfo) {
			DoctorGroup.ActivityInfo activityInfo = (DoctorGroup.ActivityInfo) item;
			// The ids are passed as strings because the detail screen reads them with getString.
			NV.o(this, "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL", "academic_id", String.valueOf(activityInfo.mID)
					, "group_id", String.valueOf(mGroupId)
					, "ARG_ACTIVITY_TITLE", activityInfo.mTitle
					, "group_name", GroupAcademicListFragment.this.mGroupName);
		}
	}
}
