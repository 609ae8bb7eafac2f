/*
 * Collects a patient's name, phone and description, plus optional images, for a chosen doctor and
 * posts them as a new referral. onCreate fills the doctor card and price line from the intent's
 * doctor. onSubmit validates the form and asks the user to confirm if images are still uploading.
 * submit then picks the payment mode, and gotoWaitPatientsPaid sends the POST built from
 * getSendParams. Pressing back asks for confirmation while any text field is filled, and both
 * alert dialogs are built on first use and then reused.
 */
package me.garsavio.consultation.referral;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ConsultationDoctorList.ConsultationDoctor;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.CYClinicDialog;
import me.garsavio.support.utils.imageUpload.UploadImageFragment;
import me.garsavio.support.widget.AlertDialogFragment;

@ContentView(idStr = "referral_submit_layout")
public class ReferralSubmitActivity extends ReferralActionBarBaseActivity implements CYClinicDialog.ConfirmListenerHost {

    /**
     * Fragment tags for the back-confirmation and pending-upload dialogs.
     */
    private static final String TAG_FOR_BACK = "back";
    private static final String TAG_FOR_CANCEL_UPLOAD = "cancelUpload";

    @IntentArgs(key = "consultation_doctor_info")
    protected ConsultationDoctor mDoctorDetail;

    @IntentArgs(key = "is_show")
    protected boolean isVolunteer;

    @ViewBinding(idStr = "progress_fragment")
    public ReferralProgressFragment mFragment;

    @ViewBinding(idStr = "doc_name")
    protected TextView mDoctorNameTV;

    @ViewBinding(idStr = "doc_clinic")
    protected TextView mDoctorClinicTV;

    @ViewBinding(idStr = "doc_title")
    protected TextView mDoctorTitleTV;

    @ViewBinding(idStr = "hospital")
    protected TextView mDoctorHospitalTV;

    @ViewBinding(idStr = "patient_cell_tv")
    protected EditText mCellphoneTV;

    @ViewBinding(idStr = "patient_name_tv")
    protected EditText mPatientNameTV;

    @ViewBinding(idStr = "description_tv")
    protected EditText mDescriptionTV;

    @ViewBinding(idStr = "submit_button")
    protected Button mSubmitButton;

    @ViewBinding(idStr = "patient_types")
    protected TextView mDocIntroTV;

    @ViewBinding(idStr="fragment_upload_image")
    protected UploadImageFragment mUploadImageFragment;

    @ViewBinding(idStr="old_price")
    protected TextView mOldPriceTv;

    @ViewBinding(idStr="volunteer_price_tv")
    protected TextView mVolunteerPriceTv;

    @ViewBinding(idStr="referral_detail_doctor_type_tv")
    protected TextView mDoctorTypeTv;

    private AlertDialogFragment mHasUncommitedDialog;
    private AlertDialogFragment mCancelUploadImageDialog;

    /**
     * Keeps the pending-upload dialog from being shown a second time.
     */
    volatile boolean isCancelDialogAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // Sets step 3 of the progress bar; the result screen later moves it to 4 or 5. Binding
        // must already have filled mFragment, since it is used here without a null check.
        this.mFragment.setProgress(3);
        mDescriptionTV.setOnTouchListener(new ReferralSubmitTouchListener(this));
        if (mUploadImageFragment != null) {
            mUploadImageFragment.setUploadImageClickCountlyEvent("转诊会诊订单-添加图片");
        }
        initDoctorIntro(mDoctorDetail);
        initVolunteerView(mDoctorDetail);
    }

    @Override
    public void onBackPressed() {
        if (hasUnCommittedData()) {
            String message = getString(R.string.has_uncommited_content);
            // The dialog is built on the first back press only and then reused with the same
            // title, message and listener.
            if (mHasUncommitedDialog == null) {
                mHasUncommitedDialog = new AlertDialogFragment();
                mHasUncommitedDialog.setCanCancel(true)
                        .setTitle(getString(R.string.give_up_referral))
                        .setMessage(message)
                        .setButtons(getString(R.string.ok),
                        		getString(R.string.cancel));
                mHasUncommitedDialog.setOnButtonClickListener(new SubmitRetryClickListener(this));
            }
            mHasUncommitedDialog.show(getSupportFragmentManager(), TAG_FOR_BACK);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirmed give-up from the back dialog: leaves the screen without submitting.
     */
    static void cancelRetry(ReferralSubmitActivity activity) {
        activity.finish();
    }

    private void initDoctorIntro(ConsultationDoctor detail) {
        // A null doctor leaves the whole card as laid out. Each empty field keeps the layout's
        // text instead of being blanked.
        if (detail != null) {
            this.mDoctorTypeTv.setText(R.string.reception_doctor);
            if (!TextUtils.isEmpty(detail.mName)) {
                this.mDoctorNameTV.setText(detail.mName);
            }
            if (!TextUtils.isEmpty(detail.mTitle)) {
                this.mDoctorTitleTV.setText(detail.mTitle);
            }

            if (!TextUtils.isEmpty(detail.mClinicName)) {
                this.mDoctorClinicTV.setText(detail.mClinicName);
            }

            if (!TextUtils.isEmpty(detail.mHospitalName)) {
                this.mDoctorHospitalTV.setText(detail.mHospitalName);
            }
        }
    }

    private void initVolunteerView(ConsultationDoctor detail) {
        if (detail != null && detail.mVolunteer != null) {
            // The discount shows only when all three conditions hold: the screen was opened as
            // volunteer, the doctor is a volunteer, and at least one slot is left. For example,
            // mLeftNum 0 takes the else branch, which shows the regular mPrice in the volunteer
            // price view and leaves mOldPriceTv untouched.
            if (isVolunteer && detail.mVolunteer.mIsVolunteer && detail.mVolunteer.mLeftNum > 0) {
                this.mVolunteerPriceTv.setText(getString(R.string.price_show, detail.mVolunteer.mVolunteerPrice));
                this.mOldPriceTv.setText(getString(R.string.price_show, detail.mPrice));
                // ORs in the strike-through flag so the existing paint flags are kept.
                this.mOldPriceTv.getPaint().setFlags(mOldPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                this.mVolunteerPriceTv.setText(getString(R.string.price_show, detail.mPrice));
            }
        }
    }
    
    @ClickResponder(idStr = "submit_button")
    public void onSubmit(View view) {
        // Validation runs first and shows its own toast, so an invalid form never reaches the
        // upload check.
        if (!validateParams()) {
            return;
        }

        // A disabled button means the pending-upload path has already run, so the tap is ignored.
        if (mSubmitButton.isEnabled()) {
        	if (checkImageUploadFinish()) {
        		submit();
        	} else {
        		// Disabling the button before the dialog appears stops further taps from repeating
        		// this path.
        		mSubmitButton.setEnabled(false);
                if (mCancelUploadImageDialog == null) {
                    mCancelUploadImageDialog = new AlertDialogFragment();
                    mCancelUploadImageDialog.setCanCancel(false)
                            .setMessage("图片尚未上传完成，确认提交?")
                            .setButtons(getString(R.string.ok), getString(R.string.cancel));
                    mCancelUploadImageDialog.setOnButtonClickListener(new SubmitDialogClickListener(this));
                }
                if (!isCancelDialogAdded) {
                    isCancelDialogAdded = true;
                    mCancelUploadImageDialog.show(getSupportFragmentManager(), TAG_FOR_CANCEL_UPLOAD);
                }
        	}
        }
    }

    private boolean checkImageUploadFinish() {
        // Returns true when no picked image is still waiting to upload.
        return mUploadImageFragment.getUnuploadedUris().isEmpty();
    }

    final void submit() {
        // add referral
        if (mDoctorDetail != null) {
            // skipPay is the inverse of isVolunteer. A non-volunteer screen always sends
            // is_volunteer 0, while a volunteer screen lets getSendParams decide from the doctor's
            // volunteer data. A null doctor sends nothing.
            if (isVolunteer) {
                gotoWaitPatientsPaid(false);
            } else {
                gotoWaitPatientsPaid(true);
            }
        }
    }

    final void gotoWaitPatientsPaid(boolean skipPay) {
        ObjectRequest request = new ObjectRequest("/chat_group/consultation/referral/add/",
                ReferralAddResponse.class, getSendParams(skipPay), HttpMethod.POST, new SubmitResponseListener(this));
        // Sends the request through the scheduler as a blocking operation showing the submitting
        // text. SubmitResponseListener receives the reply parsed as ReferralAddResponse.
        getScheduler().sendBlockOperation(this, request, R.string.submitting);
    }

    /**
     * Builds a new dialog on every call, with oldPrice in the content text. Its confirm button is
     * hooked to a listener bound to this dialog.
     */
    final void showConfirmDialog(int oldPrice) {
        CYClinicDialog confirmDialog = new CYClinicDialog();
        confirmDialog.setTitle(getString(R.string.consultation_sell_up))
                .setContent(getString(R.string.consultation_buy_origin_price, oldPrice))
                .setCancel(getString(R.string.consultation_cancel))
                .setConfirm(getString(R.string.consultation_continue_apply))
                .setConfirmListener(new ClinicDialogClickListener(this, confirmDialog));
        confirmDialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public View.OnClickListener getConfirmListener(CYClinicDialog dialog) {
        return new ClinicDialogClickListener(this, dialog);
    }

    private boolean validateParams() {
        // Checks run in order and stop at the first failure, which shows one toast. The phone must
        // be exactly 11 characters, so "12345" gets the input_right_cellphone toast. Only a form
        // that passes every check returns true.
        boolean isValidate = false;
        if (TextUtils.isEmpty(mPatientNameTV.getText().toString())) {
            showToast(R.string.input_patient_name);
        } else if (TextUtils.isEmpty(mCellphoneTV.getText().toString())) {
            showToast(R.string.input_cellphone);
        } else if (mCellphoneTV.getText().toString().length() != 11) {
            showToast(R.string.input_right_cellphone);
        } else if (TextUtils.isEmpty(mDescriptionTV.getText().toString())) {
            showToast(R.string.input_description);
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    private String[] getSendParams(boolean skipPay) {
        // The request takes a flat array of alternating keys and values, so every key added must
        // be followed by its value.
        List<String> params = new ArrayList<String>();
        params.add("cellphone");
        params.add(mCellphoneTV.getText().toString());
        params.add("doctor_id");
        // mDoctorDetail is dereferenced here; submit reaches this path only when it is non-null.
        params.add(mDoctorDetail.mDoctorId);
        params.add("introduction");
        params.add(mDescriptionTV.getText().toString());
        params.add("name");
        params.add(mPatientNameTV.getText().toString());
        
        // 判断图片上传、参数组装
        String[] imgUrls = mUploadImageFragment.getImageUrls();
        // image_list is added only when at least one image url exists; otherwise the key is left
        // out.
        if (imgUrls.length > 0) {
            params.add("image_list");
            params.add(mUploadImageFragment.buildImageParams(imgUrls));
        }

        params.add("is_volunteer");
        // Example: a volunteer screen (skipPay false) whose doctor has mIsVolunteer true and
        // mLeftNum 2 sends "1". With mLeftNum 0, or with no volunteer data, it sends "0".
        if (skipPay) {
            params.add("0");
        } else if (mDoctorDetail.mVolunteer != null && mDoctorDetail.mVolunteer.mIsVolunteer && mDoctorDetail.mVolunteer.mLeftNum > 0) {
            params.add("1");
        } else {
            params.add("0");
        }
        return params.toArray(new String[]{});
    }

    private boolean hasUnCommittedData() {
        // Only the three text fields count; picked images alone do not trigger the back dialog.
        return !TextUtils.isEmpty(mPatientNameTV.getText().toString()) ||
                !TextUtils.isEmpty(mCellphoneTV.getText().toString()) ||
                !TextUtils.isEmpty(mDescriptionTV.getText().toString());
    }

    /**
     * Maps the add-referral reply: the success flag, the error message and the new id read from
     * "consultation_id".
     */
    public static class ReferralAddResponse extends JsonModel {
        @JsonField(key = "success")
        public boolean mSuccess;

        @JsonField(key = "error_msg")
        public String mErrorMsg;

        @JsonField(key = "consultation_id")
        public int mReferralID;
    }
}
