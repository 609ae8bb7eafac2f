/*
 * Shows the card of a regular patient on top of BasePatientCardActivity. loadPatientData resolves
 * the patient ID and sends a blocking request with a loading message, and NormalPatientCallback
 * receives the response. fillView then copies the base patient data into the sex, age, height and
 * weight fields. Within this class, mNormalPatient is assigned only in fillView. The action bar's
 * right text opens a dropdown with a delete entry. Consult history opens the patient's problem
 * list through an intent action.
 */
package me.garsavio.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.garsavio.clinic.group.NormalPatientInfo;
import me.garsavio.clinic.group.NormalPatientResult;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(idStr = "normal_patient_card")
public class NormalPatientCardActivity extends BasePatientCardActivity {
    /**
     * The template takes a query key and a value. For example, user_id and 42 give
     * "/clinic/my_patient/patient_detail/?user_id=42".
     */
    public static final String mLoadNormalPatientCardUrl = "/clinic/my_patient/patient_detail/?%s=%s";
    private LayoutInflater mInflater;
    TextView mActionBarRightTV;
    PopupWindow mDropdown;

    NormalPatientInfo mNormalPatient = null;
    DeletePatientDialog mDeletePatientDialog;

    @IntentArgs(key = "patient_info")
    protected NormalPatientInfo mPassedInPatientInfo;

    @ViewBinding(idStr = "sex_tv")
    protected TextView mSexTV;

    @ViewBinding(idStr = "age_tv")
    protected TextView mAgeTV;

    @ViewBinding(idStr = "height_tv")
    protected TextView mHeightTV;

    @ViewBinding(idStr = "weight_tv")
    protected TextView mWeightTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.patient_card);
        mActionBarRightTV = getCYClinicActionBar().getRightText();
        // Three small white dots serve as the menu trigger in the action bar.
        mActionBarRightTV.setText("● ● ●");
        mActionBarRightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        mActionBarRightTV.setTextColor(getResources().getColor(android.R.color.white));

        // mInflater must be assigned before initDropdown, which uses it.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initDropdown();
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new DropdownClickListener(this);
    }

    private void initDropdown() {
        View view = mInflater.inflate(R.layout.patient_card_popup_window, null);
        View deleteTV = view.findViewById(R.id.menu_right_popup_delete_patient_tv);
        deleteTV.setOnClickListener(new DeletePatientClickListener(this));
        mDropdown = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is set so that touches outside the popup can dismiss it. The
        // drawable holds no bitmap, so nothing is drawn.
        mDropdown.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mDropdown.setOutsideTouchable(true);
    }

    @Override
    protected void loadPatientData() {
        // Passed-in patient info overrides any inherited mPatientID.
        if (mPassedInPatientInfo != null) {
            mPatientID = mPassedInPatientInfo.mPatientID;
        }
        // An ID of "0" counts as missing. The request is skipped and the screen stays open.
        if (TextUtils.isEmpty(mPatientID) || "0".equals(mPatientID)) {
            showToast("Patient ID 为空！");
            return;
        }
        final String url = String.format(mLoadNormalPatientCardUrl, "user_id", mPatientID);
        getScheduler().sendBlockOperation(this, new ObjectRequest(url, NormalPatientResult.class, new NormalPatientCallback(this)), getString(R.string.loading));
    }

    @Override
    protected void fillView() {
        super.fillView();
        // The cast requires mPatientBase to hold a NormalPatientInfo; any other type throws
        // ClassCastException.
        mNormalPatient = (NormalPatientInfo) mPatientBase;
        if (!TextUtils.isEmpty(mPatientBase.mSource)) {
            mPatientSourceTV.setText(mPatientBase.mSource);
        }
        final String male = "m";
        final String female = "f";
        // Sex values other than "m" and "f" leave the field unchanged.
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
        if (mNormalPatient.mHeight > 0.0) {
            // Height is floored and then converted to int, so 172.8 shows as "172cm". A value of
            // zero or less leaves the field unchanged.
            mHeightTV.setText(Integer.toString((int)Math.floor(mNormalPatient.mHeight)) + "cm");
        }
        if (mNormalPatient.mWeight > 0.0) {
            mWeightTV.setText(Integer.toString((int)Math.floor(mNormalPatient.mWeight)) + "kg");
        }
    }

    @ClickResponder(idStr = "consult_history_tv")
    protected void onConsultHistoryClick(View view) {
        // mNormalPatient stays null until fillView runs, so a tap before the data loads only shows
        // a toast.
        if (mNormalPatient == null ) {
            showToast(R.string.default_network_error);
            return;
        }
        // The target screen is reached by an implicit action string, with the patient ID and
        // nickname passed in extras b8 and b9.
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity");
        intent.putExtra("b8", mNormalPatient.mPatientID);
        intent.putExtra("b9", mNormalPatient.mNickName);
        startActivity(intent);
    }

}
