/*
 * Binds each annotated view field of MyGroupViewHolder by finding the view with the id name from
 * its annotation inside the row view and casting it to the field's type.
 */
package me.garsavio.doctorgroup;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class MyGroupViewHolder$$Processor<T extends MyGroupViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        // Each cast expects the named view in the layout to match the field's declared type. The
        // id strings must match the @ViewBinding values.
        target.mGroupName = (TextView) getView(view, "doctor_group_name", target.mGroupName);
        target.mHospitalName = (TextView) getView(view, "doctor_hospital_name", target.mHospitalName);
        target.mDiscription = (TextView) getView(view, "doctor_group_detail", target.mDiscription);
        target.mGroupView = (RoundedImageView) getView(view, "doctor_group_ivatar", target.mGroupView);
        target.mDivider = getView(view, "divider", target.mDivider);
    }
}
