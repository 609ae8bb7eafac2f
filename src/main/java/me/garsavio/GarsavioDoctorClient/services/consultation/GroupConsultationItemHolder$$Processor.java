/*
 * Fills the four TextView fields of a GroupConsultationItemHolder from an inflated item view,
 * using the same ids as the holder's @ViewBinding annotations. Each result is cast to TextView, so
 * a layout with a different view type under one of these ids fails with a ClassCastException.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.view.View;

public class GroupConsultationItemHolder$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.consultation.GroupConsultationItemHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mPatientNameView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.consultation_item_tv_patient_name, target.mPatientNameView);
        target.mDoctorNameView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.consultation_item_tv_doctor_name, target.mDoctorNameView);
        target.mPayTime = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.consultation_item_tv_pay_time, target.mPayTime);
        target.mStatusView = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.consultation_item_tv_status, target.mStatusView);
    }
}
