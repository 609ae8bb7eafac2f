/*
 * Paged list of referral doctors for clinicNo, hosted by ReferralApplyActivity. Each page is
 * fetched with a ReferralListRequest. getListFromData returns the doctor list and also does two
 * things: it reports newer volunteer experts to the host, and on the first response only it sets
 * the host's popup title to the user's clinic name. Tapping a row passes
 * ReferralExpertDetailActivity, the doctor id and the volunteer flag to NV.o.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.PrefHelper;

public class ReferralDoctorListFragment extends CYListFragment<ReferralDoctorListData.DoctorItem> {

    private boolean mFirstRefresh = true;

    /**
     * Sent as the clinic filter in every list request. It stays empty until a caller sets it.
     */
    public String clinicNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(ReferralDoctorListData.DoctorItem.class,
                ReferralDoctorListViewholder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setRefreshEnabled(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Turns a zero-based item offset into a one-based page number. With 20 items per page,
        // start 0 gives page 1 and start 40 gives page 3.
        int currentPage = start / getPageCount() + 1;
        return new ReferralListRequest(clinicNo, currentPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReferralDoctorListData.DoctorItem item = (ReferralDoctorListData.DoctorItem) getListView()
                .getItemAtPosition(position);
        // A doctor with no volunteer record counts as not a volunteer.
        boolean isVolunteer = false;
        if (item.mDoctorInfo.mVolunteer != null) {
            isVolunteer = item.mDoctorInfo.mVolunteer.mIsVolunteer;
        }
        NV.o(this, ReferralExpertDetailActivity.class, "ARG_ID", item.mDoctorInfo.mDoctorId, "is_show", isVolunteer);
    }

    @Override
    public Object getListFromData(Object data) {
        ReferralDoctorListData cd = (ReferralDoctorListData) data;
        updateNewExpert(cd.mVolunteerLatestTime);
        if (mFirstRefresh) {
            ((ReferralApplyActivity) getActivity()).setPopupWindowTitle(UserSession.getUser(
                    getActivity()).getClinicName());
            mFirstRefresh = false;
        }
        return cd.doctorList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, not only on first display.
        onRefresh();
    }

    private void updateNewExpert(long latestTime) {
        // Only a latestTime later than the stored preference time notifies the host; equal or
        // earlier times do nothing. Both casts here require the host activity to be a
        // ReferralApplyActivity.
        if (PrefHelper.getConsultationVolunteerTime(getAppContext()) < latestTime) {
            ((ReferralApplyActivity) getActivity()).setNewExpert(latestTime);
        }
    }
}
