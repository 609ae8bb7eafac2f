/*
 * Binds AcademicItemViewHolder's eight view fields by looking up each view by its id name in the
 * inflated cell. These cover the activity title, group, tag and time, and the doctor's avatar,
 * name, title and clinic.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

public class AcademicItemViewHolder$$Processor<T extends AcademicItemViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mTitle = (android.widget.TextView) getView(view, "academic_item_title", obj.mTitle);
        obj.mGroupName = (android.widget.TextView) getView(view, "academic_item_group_name", obj.mGroupName);
        obj.mTag = (android.widget.TextView) getView(view, "academic_item_tag", obj.mTag);
        obj.mTime = (android.widget.TextView) getView(view, "academic_item_time", obj.mTime);
        // The avatar is cast to RoundedImageView, so the academic_item_image view in the layout
        // must be of that type or the cast fails.
        obj.mDoctorHeadImage = (me.garsavio.support.widget.image.RoundedImageView) getView(view, "academic_item_image", obj.mDoctorHeadImage);
        obj.mDoctorName = (android.widget.TextView) getView(view, "academic_item_doctor_name", obj.mDoctorName);
        obj.mDoctorTitle = (android.widget.TextView) getView(view, "academic_item_doctor_title", obj.mDoctorTitle);
        obj.mDoctorClinicName = (android.widget.TextView) getView(view, "academic_item_clinic_name", obj.mDoctorClinicName);
    }
}
