/*
 * Fills each view field of a VolunteerViewHolder by finding the child view whose resource name
 * matches that field's ViewBinding id, then casting it to the field's type. The field's current
 * value is passed along with each lookup.
 */
package me.garsavio.consultation.volunteer;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class VolunteerViewHolder$$Processor<T extends VolunteerViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mDocName = (TextView) getView(view, "doc_name", t.mDocName);
        t.mDocTitle = (TextView) getView(view, "doc_title_and_clinic", t.mDocTitle);
        t.mHospital = (TextView) getView(view, "hospital", t.mHospital);
        t.mPatientTypes = (TextView) getView(view, "patient_types", t.mPatientTypes);
        t.mPrice = (TextView) getView(view, "price", t.mPrice);
        // The volunteer tag is held as a plain View, so it needs no cast.
        t.mVolunteerTag = getView(view, "volunteer_tag", t.mVolunteerTag);
        t.mOriginPrice = (TextView) getView(view, "origin_price", t.mOriginPrice);
        t.mStock = (TextView) getView(view, "stock", t.mStock);
        t.mAvatar = (RoundedImageView) getView(view, "avatar", t.mAvatar);
    }

}
