/*
 * Binds ReferralViewHolder's three TextViews by resource name. Each string must match the idStr in
 * the holder's ViewBinding annotations, or the field is bound to a different view.
 */
package me.garsavio.consultation.referral;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ReferralViewHolder$$Processor<T extends ReferralViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mPatientAndDoctorTV = (TextView)getView(view, "patient_and_doctor_tv", t.mPatientAndDoctorTV);
        t.mTimeTV = (TextView)getView(view, "time_tv", t.mTimeTV);
        t.mStatusTV = (TextView)getView(view, "status_tv", t.mStatusTV);
    }
}
