/*
 * Read-only detail page for one referral. onCreate sets the title, gives the description a
 * DetailTouchListener, makes the upload-image fragment non-editable, and starts a
 * ReferralDetailLoader keyed by mId with this activity as its status listener. When the loader
 * reports STATUS_LOADED with non-null data, initPageInfo fills every view. The doctor block comes
 * from either the little-doctor info or the regular doctor info, depending on isConsultation. The
 * annotated fields are the ones the matching processor assigns by resource name.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ReferralDetail;
import me.garsavio.consultation.doctor.ReferralDetailLoader;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.utils.imageUpload.UploadImageFragment;

@ContentView(idStr = "referral_detail_activity")
public class ReferralDetailActivity extends CYBaseCompatActivity implements
        BaseModel.OnModelStatusChangedListener {
    @ViewBinding(idStr = "doc_name")
    protected TextView mDoctorNameTV;

    @ViewBinding(idStr = "doc_title")
    protected TextView mDoctorTitleTV;

    @ViewBinding(idStr = "doc_clinic")
    protected TextView mDoctorCLinicTV;

    @ViewBinding(idStr = "hospital")
    protected TextView mDoctorHospitalTV;

    @ViewBinding(idStr = "description_tv")
    protected TextView mDescriptionTV;

    @ViewBinding(idStr = "patient_name_tv")
    protected TextView mPatientNameTV;

    @ViewBinding(idStr = "patient_cell_tv")
    protected TextView mCellPhoneTV;

    @ViewBinding(idStr = "referral_price_tv")
    protected TextView mPriceTv;

    @ViewBinding(idStr = "referral_detail_doctor_type_tv")
    protected TextView doctorTypeTv;

    @ViewBinding(idStr = "fragment_upload_image")
    protected UploadImageFragment mUploadImageFragment;

    /**
     * Referral id handed to ReferralDetailLoader. The processor restores it from a saved-state
     * bundle under the same key.
     */
    @IntentArgs(key = "ARG_ID")
    protected String mId;

    /**
     * Chooses which doctor info initPageInfo shows and which label doctorTypeTv gets. It is false
     * unless a value is set.
     */
    @IntentArgs(key = "is_show")
    protected boolean isConsultation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences mDescriptionTV and mUploadImageFragment, so both must already be
        // bound when it runs.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.referral_apply_detail));
        mDescriptionTV.setOnTouchListener(new DetailTouchListener(this));
        mUploadImageFragment.setEditable(false);
        loadPageInfo();
    }

    private void loadPageInfo() {
        ReferralDetailLoader loader = new ReferralDetailLoader(this, mId);
        loader.setOnModelStatusChangedListener(this);
        loader.loadData();
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
        // Only STATUS_LOADED fills the page. Every other status, and a null payload, leave the views as
        // they are.
        if (status == BaseModel.STATUS_LOADED) {
            ReferralDetail data = (ReferralDetail) model.getData();
            if (data != null) {
                initPageInfo(data);
            }
        }
    }

    private void initPageInfo(ReferralDetail data) {
        // When true, the page uses data.mLittleDoctorInfo with the apply-doctor label; when false,
        // data.mDoctorInfo with the reception-doctor label. The chosen info object is dereferenced
        // with no null check, so it must be present in the loaded data.
        if (isConsultation) {
            mDoctorNameTV.setText(data.mLittleDoctorInfo.mName);
            mDoctorTitleTV.setText(data.mLittleDoctorInfo.mTitle);
            mDoctorCLinicTV.setText(data.mLittleDoctorInfo.mClinicName);
            mDoctorHospitalTV.setText(data.mLittleDoctorInfo.mHospitalName);
            doctorTypeTv.setText(R.string.apply_doctor);
        } else {
            mDoctorNameTV.setText(data.mDoctorInfo.mName);
            mDoctorTitleTV.setText(data.mDoctorInfo.mTitle);
            mDoctorCLinicTV.setText(data.mDoctorInfo.mClinicName);
            mDoctorHospitalTV.setText(data.mDoctorInfo.mHospitalName);
            doctorTypeTv.setText(R.string.reception_doctor);
        }
        // The price is shown as the raw mPrice followed by the yuan character, so an mPrice of 300
        // displays as "300元".
        mPriceTv.setText(data.mPrice + "元");
        mCellPhoneTV.setText(data.mCellPhone);
        mPatientNameTV.setText(data.mName);
        mDescriptionTV.setText(data.mIntroduction);
        mUploadImageFragment.setImageUrls(data.mImageList);
    }
}
