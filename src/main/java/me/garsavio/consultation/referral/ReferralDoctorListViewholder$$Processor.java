/*
 * Binds the views of one doctor-list row. For each holder field it looks up a view by resource
 * name under the given row root and assigns the result, passing the field's current value along.
 * mVolunteerTag stays a plain View, while the other fields are cast to TextView or
 * RoundedImageView.
 */
package me.garsavio.consultation.referral;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class ReferralDoctorListViewholder$$Processor<T extends me.garsavio.consultation.referral.ReferralDoctorListViewholder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View root) {
        target.mDocName = (TextView) getView(root, "doc_name", target.mDocName);
        // doc_title_and_clinic holds both title and clinic name, since setData writes them into
        // this one view.
        target.mDocTitle = (TextView) getView(root, "doc_title_and_clinic", target.mDocTitle);
        target.mHospital = (TextView) getView(root, "hospital", target.mHospital);
        target.mPatientTypes = (TextView) getView(root, "patient_types", target.mPatientTypes);
        target.mPrice = (TextView) getView(root, "price", target.mPrice);
        target.mOriginPrice = (TextView) getView(root, "origin_price", target.mOriginPrice);
        target.mStock = (TextView) getView(root, "stock", target.mStock);
        target.mVolunteerTag = getView(root, "volunteer_tag", target.mVolunteerTag);
        target.mAvatar = (RoundedImageView) getView(root, "avatar", target.mAvatar);
    }

}
