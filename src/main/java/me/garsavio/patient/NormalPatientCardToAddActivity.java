/*
 * Shows a patient's card with an option to add them to the doctor's patients. loadPatientData uses
 * the passed-in info directly. Otherwise it fetches the patient by EHR ID or user ID, and
 * NormalPatientLoadCallback receives the response. initView copies mNormalPatient into the views.
 * Tapping add or the header opens AddOrModifyPatientActivity for a result. An OK result opens
 * NormalPatientCardActivity for the returned ID and closes this screen.
 */
package me.garsavio.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.NormalPatientInfo;
import me.garsavio.clinic.group.NormalPatientResult;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(idStr = "normal_patient_card_to_add")
public class NormalPatientCardToAddActivity extends CYBaseCompatActivity {
    @ViewBinding(idStr = "avatar_view")
    protected WebImageView mAvatar;

    @ViewBinding(idStr = "nick_name_tv")
    protected TextView mNickNameTV;

    @ViewBinding(idStr = "patient_source_tv")
    protected TextView mPatientSourceTV;

    @ViewBinding(idStr = "sex_tv")
    protected TextView mSexTV;

    @ViewBinding(idStr = "age_tv")
    protected TextView mAgeTV;

    @ViewBinding(idStr = "height_tv")
    protected TextView mHeightTV;

    @ViewBinding(idStr = "weight_tv")
    protected TextView mWeightTV;

    @IntentArgs(key = "patient_info")
    protected NormalPatientInfo mPassedInPatientInfo;

    @IntentArgs(key = "patient_id")
    protected String mPatientID;

    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrId;

    NormalPatientInfo mNormalPatient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.patient_card);
        // Loading starts in onCreate, so the intent-arg fields must already be filled when
        // super.onCreate returns.
        loadPatientData();
    }

    protected void loadPatientData() {
        // Passed-in info skips the network entirely and fills the views at once.
        if (mPassedInPatientInfo != null) {
            mNormalPatient = mPassedInPatientInfo;
            initView();
            return;
        } else if (TextUtils.isEmpty(mPatientID) && TextUtils.isEmpty(mEhrId)) {
            showToast("Patient ID 为空！");
            finish();
            return;
        }
        String url;
        final String mLoadNormalPatientCardUrl = "/clinic/my_patient/patient_detail/?%s=%s";
        // The EHR ID takes precedence. With ehr_id e1 and patient_id p1, the URL is
        // "/clinic/my_patient/patient_detail/?ehr_id=e1".
        if(!TextUtils.isEmpty(mEhrId)) {
            url = String.format(mLoadNormalPatientCardUrl, "ehr_id", mEhrId);
        } else {
            url = String.format(mLoadNormalPatientCardUrl, "user_id", mPatientID);
        }
        getScheduler().sendBlockOperation(this, new ObjectRequest(url, NormalPatientResult.class, new NormalPatientLoadCallback(this)), getString(R.string.loading));
    }

    final void initView() {
        // Without patient data the screen closes instead of showing an empty card.
        if (mNormalPatient == null) {
            finish();
            return;
        }
        // Empty name or description values leave the layout's existing text in place.
        if (!TextUtils.isEmpty(mNormalPatient.mNickName)) {
            mNickNameTV.setText(mNormalPatient.mNickName);
        }
        if (!TextUtils.isEmpty(mNormalPatient.mDescription)) {
            mPatientSourceTV.setText(mNormalPatient.mDescription);
        }
        final String male = "m";
        final String female = "f";
        if (!TextUtils.isEmpty(mNormalPatient.mSex)) {
            if (mNormalPatient.mSex.equals(female)) {
                mSexTV.setText(R.string.female);
            } else if (mNormalPatient.mSex.equals(male)) {
                mSexTV.setText(R.string.male);
            }
        }
        if (!TextUtils.isEmpty(mNormalPatient.mAge)) {
            mAgeTV.setText(mNormalPatient.mAge);
        }
        // Unlike NormalPatientCardActivity, a value of zero or less clears the text to empty. A
        // weight of 65.9 shows as "65kg".
        mHeightTV.setText(mNormalPatient.mHeight > 0.0 ? (Integer.toString((int) Math.floor(mNormalPatient.mHeight))+ "cm") : "");
        mWeightTV.setText(mNormalPatient.mWeight > 0.0 ? (Integer.toString((int) Math.floor(mNormalPatient.mWeight))+ "kg") : "");

        if (!TextUtils.isEmpty(mNormalPatient.mAvatar)) {
            mAvatar.setImageURL(mNormalPatient.mAvatar, this);
        }
    }

    @ClickResponder(idStr = {"add_to_my_patient_button", "patient_card_common_header"})
    protected void onAddToByPatientClick(View view) {
        // Taps made before the patient data arrives do nothing.
        if (mNormalPatient != null) {
            // Request code REQ_ADD_PATIENT must match the check in onActivityResult.
            NV.or(this, IntentConstants.REQ_ADD_PATIENT, AddOrModifyPatientActivity.class, "patient_id", mNormalPatient.mPatientID);
        }
    }

    @ClickResponder(idStr = "consult_history_tv")
    protected void onConsultHistoryClick(View view) {
        // Like the add action, this needs loaded data. Without it the tap is silently ignored,
        // with no toast.
        if (mNormalPatient != null) {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity");
            intent.putExtra("b8", mNormalPatient.mPatientID);
            intent.putExtra("b9", mNormalPatient.mNickName);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQ_ADD_PATIENT is handled here. A non-OK result or missing data leaves this screen open,
        // and other codes go to super.
        if (requestCode == IntentConstants.REQ_ADD_PATIENT) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned patient_id may be null if the result omits it, and it is passed on
                // unchanged.
                NV.o(this, NormalPatientCardActivity.class, "patient_id", data.getStringExtra("patient_id"));
                // Finishing after launching the new card removes this screen from the back stack.
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
