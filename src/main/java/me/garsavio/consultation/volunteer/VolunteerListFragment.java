/*
 * Shows volunteer doctors in a recycler list and opens a doctor's referral detail screen when a
 * row is tapped.
 */
package me.garsavio.consultation.volunteer;

import android.os.Bundle;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ConsultationDoctorList;
import me.garsavio.consultation.doctor.VolunteerDoctorListModel;
import me.garsavio.consultation.referral.ReferralExpertDetailActivity;
import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.cyrecycler.DataModel;

public class VolunteerListFragment extends CYRecyclerListFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers VolunteerViewHolder with its LAYOUT, so each list item is drawn as a
        // referral_doctor_item row.
        this.getAdapter().setHolderForObject(VolunteerViewHolder.class, VolunteerViewHolder.LAYOUT);
        this.setEmptyMsg(this.getString(R.string.consultation_volunteer_list_empty_tip));
    }

    @Override
    public DataModel createListViewModel() {
        // The list's items come from this model, built on the application context.
        return new VolunteerDoctorListModel(this.getAppContext());
    }

    @Override
    public void onItemClick(int n, Object object) {
        // Every item must be a ConsultationDoctor; any other item type throws ClassCastException
        // here.
        ConsultationDoctorList.ConsultationDoctor consultationDoctor = (ConsultationDoctorList.ConsultationDoctor)object;
        // A doctor with no volunteer data counts as a non-volunteer. For example, mVolunteer null
        // gives false, and mVolunteer.mIsVolunteer true gives true.
        boolean bl = consultationDoctor.mVolunteer != null ? consultationDoctor.mVolunteer.mIsVolunteer : false;
        NV.o(this, ReferralExpertDetailActivity.class, "ARG_ID", consultationDoctor.mDoctorId, "is_show", bl);
    }
}
