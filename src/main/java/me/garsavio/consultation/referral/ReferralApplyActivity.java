/*
 * Screen for choosing a consultation expert, built from the referral_doctor_list_activity layout.
 * A progress fragment, a ReferralDoctorListFragment, a clinic label and a new-expert label are
 * bound through @ViewBinding, and the two @ClickResponder methods handle the volunteer and
 * choose-clinic views. setNewExpert sets the new-expert label and stores a time; a volunteer tap
 * clears the label again.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.consultation.volunteer.VolunteerListFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.utils.FragmentWrapperActivity;
import me.garsavio.support.utils.PrefHelper;

@ContentView(idStr = "referral_doctor_list_activity")
public class ReferralApplyActivity extends ReferralActionBarBaseActivity {
    /**
     * Replaced by a new popup on each choose-clinic tap.
     */
    ReferralClinicFilterPopup chooseClinicWindow;

    @ViewBinding(idStr = "clinic_name")
    public TextView mClinicName;

    @ViewBinding(idStr = "progress_fragment")
    public ReferralProgressFragment mFragment;

    @ViewBinding(idStr = "frame_layout")
    protected FrameLayout mFrameLayout;

    @ViewBinding(idStr = "search_result")
    public ReferralDoctorListFragment mListFragment;

    @ViewBinding(idStr = "new_expert_tv")
    public TextView mNewExpert;

    @ClickResponder(idStr = "consultation_volunteer")
    public void onVolunteerClick(View view) {
        NV.o(this, FragmentWrapperActivity.class, "fragment_class", VolunteerListFragment.class, "ARG_ACTIVITY_TITLE", getString(R.string.consultation_volunteer_title));
        // Only the label is cleared; the time saved by setNewExpert stays stored.
        this.mNewExpert.setText("");
        EventTracker.getInstance(this).addEvent("\u4f1a\u8bca\u7533\u8bf7_\u9009\u62e9\u4f1a\u8bca\u4e13\u5bb6_\u540d\u533b\u4e49\u8bca\u5165\u53e3CLICK");
        EventTracker.getInstance(this).addEvent("\u540d\u533b\u4e49\u8bca\u9875PV/UV");
    }

    public void setNewExpert(long time) {
        this.mNewExpert.setText(getString(R.string.new_expert));
        PrefHelper.saveConsultationVolunteerTime(getApplicationContext(), time);
    }

    @ClickResponder(idStr = "choose_clinic_button")
    public void onChooseButtonClick(View view) {
        this.chooseClinicWindow = new ReferralClinicFilterPopup(this, this);
        // Focusability is set before showAtLocation because a PopupWindow applies it when the
        // popup is shown.
        this.chooseClinicWindow.setFocusable(true);
        // The popup is anchored to the top of mFrameLayout.
        this.chooseClinicWindow.showAtLocation(this.mFrameLayout, Gravity.TOP, 0, 0);
        this.chooseClinicWindow.setSelectListener(new ReferralClinicSelectListener(this));
        EventTracker.getInstance(this).addEvent("\u9009\u62e9\u79d1\u5ba4\u5165\u53e3CLICK");
    }

    /**
     * Only sets the text of the bound clinic_name label; the popup itself is not touched.
     */
    public void setPopupWindowTitle(String title) {
        this.mClinicName.setText(title);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These calls need the bound fields filled by the time super.onCreate returns; a null
        // mFragment or mListFragment throws NullPointerException here.
        this.mFragment.setProgress(2);
        // The list gets load-more but no pull-to-refresh, and shows the empty_list_message string
        // when it has no rows.
        this.mListFragment.getListView().setRefreshEnabled(false);
        this.mListFragment.getListView().setLoadMoreEnabled(true);
        this.mListFragment.getStatusManager().setEmptyMsg(getString(R.string.empty_list_message));
        EventTracker.getInstance(this).addEvent("\u4f1a\u8bca\u7533\u8bf7_\u9009\u62e9\u4f1a\u8bca\u4e13\u5bb6\u9875PV/UV");
    }
}
