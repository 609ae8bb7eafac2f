/*
 * Displays one consultation record from ReferralListResponse, using the group_referral_item layout
 * for every item.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.consultation.R;
import me.garsavio.consultation.referral.ReferralListResponse.ReferralItem;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReferralViewHolder extends G7ViewHolder<ReferralItem> {

    @ViewBinding(idStr = "patient_and_doctor_tv")
    protected TextView mPatientAndDoctorTV;
    @ViewBinding(idStr = "time_tv")
    protected TextView mTimeTV;
    @ViewBinding(idStr = "status_tv")
    protected TextView mStatusTV;

    @Override
    public int getViewLayout(ReferralItem item) {
        return R.layout.group_referral_item;
    }

    @Override
    protected void setData(Context context, ReferralItem item) {
        // String concatenation prints "null" for a missing name. For example, patient A and doctor
        // B give the patient label, A, three spaces, the expert label and B.
        mPatientAndDoctorTV.setText("患者：" + item.mPatientName + "   会诊专家：" + item.mDoctorName);
        mTimeTV.setText(item.mTime);
        mStatusTV.setText(item.mStatus);
    }
}
