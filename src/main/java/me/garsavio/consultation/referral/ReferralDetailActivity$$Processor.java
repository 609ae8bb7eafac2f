/*
 * Binds ReferralDetailActivity to its layout. It resolves the layout id by name, restores mId and
 * isConsultation from a saved-state bundle, and assigns each TextView field and the upload-image
 * fragment from lookups by resource name. Every lookup passes the field's current value along with
 * the name, and the result is assigned back to the same field.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.utils.imageUpload.UploadImageFragment;

public class ReferralDetailActivity$$Processor<T extends me.garsavio.consultation.referral.ReferralDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("referral_detail_activity", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // With no saved state, both fields keep their current values. With a bundle, a missing key
        // also keeps the current value, because that value is passed as the default.
        if (savedInstanceState != null){
            target.mId = savedInstanceState.getString("ARG_ID", target.mId);
            target.isConsultation = savedInstanceState.getBoolean("is_show", target.isConsultation);
        }
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mDoctorNameTV = (TextView) getView(target, "doc_name", target.mDoctorNameTV);
        target.mDoctorTitleTV = (TextView) getView(target, "doc_title", target.mDoctorTitleTV);
        target.mDoctorCLinicTV = (TextView) getView(target, "doc_clinic", target.mDoctorCLinicTV);
        target.mDoctorHospitalTV = (TextView) getView(target, "hospital", target.mDoctorHospitalTV);
        target.mDescriptionTV = (TextView) getView(target, "description_tv", target.mDescriptionTV);
        target.mPatientNameTV = (TextView) getView(target, "patient_name_tv", target.mPatientNameTV);
        target.mCellPhoneTV = (TextView) getView(target, "patient_cell_tv", target.mCellPhoneTV);
        target.mPriceTv = (TextView) getView(target, "referral_price_tv", target.mPriceTv);
        // The upload-image area is a support-library fragment, so it is fetched through
        // getV4Fragment rather than getView.
        target.mUploadImageFragment = (UploadImageFragment) getV4Fragment(target, "fragment_upload_image", target.mUploadImageFragment);
        target.doctorTypeTv = (TextView) getView(target, "referral_detail_doctor_type_tv", target.doctorTypeTv);
    }

}
