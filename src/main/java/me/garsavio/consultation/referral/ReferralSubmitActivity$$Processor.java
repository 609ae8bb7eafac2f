/*
 * Connects the referral submission screen to its layout and intent extras. The layout is resolved
 * by name and the submit button gets a click listener. Every annotated view and fragment field is
 * then filled by its string id, and the doctor and volunteer flag are read from the bundle.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralSubmitActivity$$Processor<T extends ReferralSubmitActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T owner, Context context) {
        return owner.getResources().getIdentifier("referral_submit_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T owner) {
        View view = null;

        // submit_button is looked up twice: here to attach the listener, and again below to fill
        // mSubmitButton, whose enabled state onSubmit checks.
        view = getView(owner, "submit_button", null);
        if (null != view) {
            view.setOnClickListener(new SubmitClickListener(this, owner));
        }

        // Both fragments are fetched with getV4Fragment rather than getView. The activity uses
        // mFragment in initView without a null check.
        owner.mFragment = (me.garsavio.consultation.referral.ReferralProgressFragment) getV4Fragment(owner, "progress_fragment", owner.mFragment);
        owner.mDoctorNameTV = (android.widget.TextView) getView(owner, "doc_name", owner.mDoctorNameTV);
        owner.mDoctorClinicTV = (android.widget.TextView) getView(owner, "doc_clinic", owner.mDoctorClinicTV);
        owner.mDoctorTitleTV = (android.widget.TextView) getView(owner, "doc_title", owner.mDoctorTitleTV);
        owner.mDoctorHospitalTV = (android.widget.TextView) getView(owner, "hospital", owner.mDoctorHospitalTV);
        owner.mCellphoneTV = (android.widget.EditText) getView(owner, "patient_cell_tv", owner.mCellphoneTV);
        owner.mPatientNameTV = (android.widget.EditText) getView(owner, "patient_name_tv", owner.mPatientNameTV);
        owner.mDescriptionTV = (android.widget.EditText) getView(owner, "description_tv", owner.mDescriptionTV);
        owner.mSubmitButton = (android.widget.Button) getView(owner, "submit_button", owner.mSubmitButton);
        // The patient_types view is stored in mDocIntroTV.
        owner.mDocIntroTV = (android.widget.TextView) getView(owner, "patient_types", owner.mDocIntroTV);
        owner.mUploadImageFragment = (me.garsavio.support.utils.imageUpload.UploadImageFragment) getV4Fragment(owner, "fragment_upload_image", owner.mUploadImageFragment);
        owner.mOldPriceTv = (android.widget.TextView) getView(owner, "old_price", owner.mOldPriceTv);
        owner.mVolunteerPriceTv = (android.widget.TextView) getView(owner, "volunteer_price_tv", owner.mVolunteerPriceTv);
        owner.mDoctorTypeTv = (android.widget.TextView) getView(owner, "referral_detail_doctor_type_tv", owner.mDoctorTypeTv);
    }

    @Override
    protected void parseExtrasInternal(T owner, Bundle bundle) {
        if (null == bundle) return;
        // The field is set only when the key is present. bundle.get on a missing key would
        // otherwise write null over the current value. A value of another type fails the cast with
        // ClassCastException.
        if (bundle.containsKey("consultation_doctor_info")) {
            owner.mDoctorDetail = (me.garsavio.consultation.doctor.ConsultationDoctorList.ConsultationDoctor) bundle.get("consultation_doctor_info");
        }

        // "is_show" fills isVolunteer on this screen, while the result screen reads the same key
        // into isConsultation. A missing key keeps the current value.
        owner.isVolunteer = bundle.getBoolean("is_show", owner.isVolunteer);
    }
}
