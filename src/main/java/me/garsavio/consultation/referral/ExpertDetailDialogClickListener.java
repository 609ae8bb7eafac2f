/*
 * Confirms from the expert detail dialog. It opens ReferralSubmitActivity with mDoctorInfo under
 * consultation_doctor_info and is_show false, then dismisses the dialog.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.CYClinicDialog;

class ExpertDetailDialogClickListener implements View.OnClickListener {
    final ReferralExpertDetailActivity activity;
    final CYClinicDialog dialog;

    ExpertDetailDialogClickListener(ReferralExpertDetailActivity activity, CYClinicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // mDoctorInfo is read at click time, so the screen receives whatever
        // DoctorInfoModelListener last stored.
        NV.o(activity, ReferralSubmitActivity.class, "consultation_doctor_info",
                activity.mDoctorInfo, "is_show", false);
        dialog.dismiss();
    }
}
