/*
 * Single-page list of point tasks, built from a score mission loader and drawn row by row with
 * PointTaskViewHolder, with both refresh and load-more switched off. Tapping a row passes the
 * mission's type string to transfer. transfer maps the four known type constants to their screens
 * and shows a toast for any other value.
 */
package me.garsavio.GarsavioDoctorClient.home.tasks;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.ProblemArbitrateActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.ExaminationCardActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorActivity;
import me.garsavio.GarsavioDoctorClient.my.header.MyVerifyDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.mission.ScoreMission;
import me.garsavio.clinic.mission.ScoreMissionListLoader;
import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.cyrecycler.DataModel;
import me.garsavio.support.base.EventTracker;

public class PointTaskListFragment extends CYRecyclerListFragment {
    /**
     * transfer compares each mission's mType against these values, so they must equal the type
     * strings the loader delivers.
     */
    public static final String TYPE_ASSESS = "assess";
    public static final String TYPE_INVITE_DOCTOR = "invite_doctor";
    public static final String TYPE_INVITE_PATIENT = "invite_patient";
    public static final String TYPE_VERIFY = "verify";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the holder with the cell layout, the same one PointTaskViewHolder.LAYOUT_ID
        // names.
        this.getAdapter().setHolderForObject(PointTaskViewHolder.class, R.layout.cell_point_task);
    }

    @Override
    public boolean enableLoadMore() {
        // Together with enableRefresh, this keeps the list to whatever the loader produces, with
        // no paging or pull-to-refresh.
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public DataModel createListViewModel() {
        return new ScoreMissionListLoader(this.getAppContext());
    }

    @Override
    public void onItemClick(int index, Object data) {
        // The cast relies on every row's data being a ScoreMission.
        ScoreMission mission = (ScoreMission) data;
        this.transfer(mission.mType);
    }

    /**
     * Each known type first records a tracking event and then navigates. Calling equals on the
     * constant also handles a null type without throwing.
     */
    private void transfer(String operationType) {
        if (TYPE_VERIFY.equals(operationType)) {
            EventTracker.getInstance(this.getActivity()).addEvent("积分任务页_真实身份认证入口");
            NV.o(this, MyVerifyDetailActivity.class);
        } else if (TYPE_INVITE_PATIENT.equals(operationType)) {
            EventTracker.getInstance(this.getActivity()).addEvent("积分任务页_门诊患者报到入口");
            NV.o(this, ExaminationCardActivity.class);
        } else if (TYPE_INVITE_DOCTOR.equals(operationType)) {
            EventTracker.getInstance(this.getActivity()).addEvent("积分任务页_邀请同行医生入驻入口");
            NV.o(this, InviteDoctorActivity.class);
        } else if (TYPE_ASSESS.equals(operationType)) {
            EventTracker.getInstance(this.getActivity()).addEvent("积分任务页_仲裁点评入口");
            NV.o(this, ProblemArbitrateActivity.class);
        } else {
            // task type not supported by this version
            this.showToast(R.string.new_version_task);
        }

    }
}
