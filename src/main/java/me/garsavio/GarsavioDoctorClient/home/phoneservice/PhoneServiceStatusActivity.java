/*
 * Shows one phone-consultation order: its status, timing, patient and, once finished, the
 * assessment. Each onResume builds an OrderDetailModel for mId, and ModelStatusListener stores the
 * parsed result in mResult and calls renderView, which picks texts and visibilities from the order
 * status. The click handlers read mResult to open the reject screen, the inquiry detail or a
 * patient card. A RESULT_OK coming back from the reject screen closes this one.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneInquiryDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.patient.NormalPatientCardActivity;
import me.garsavio.patient.NormalPatientCardToAddActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.problem.ProblemStatus;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_phone_service_status)
public class PhoneServiceStatusActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "d2")
    protected String mId;

    @ViewBinding(id = android.R.id.content)
    protected View mContentView;

    @ViewBinding(id =  R.id.phone_service_status_tv_status)
    protected TextView mStatusView;
    @ViewBinding(id =  R.id.phone_service_status_tv_time)
    protected TextView mTimeView;

    @ViewBinding(id = R.id.phone_service_status_tv_call_time_tag)
    protected TextView mCallTimeTagTv;
    @ViewBinding(id = R.id.phone_service_status_tv_call_time)
    protected TextView mCallTimeTv;
    @ViewBinding(id = R.id.phone_service_status_tv_time_long_tag)
    protected TextView mTimeLongTagTv;
    @ViewBinding(id = R.id.phone_service_status_tv_call_time_long)
    protected TextView mTimeLongTv;
    @ViewBinding(id = R.id.phone_service_user_info_layout)
    protected ViewGroup mUserLayout;
    @ViewBinding(id =  R.id.phone_service_status_iv_user_avatar)
    protected WebImageView mUserAvatarView;
    @ViewBinding(id =  R.id.phone_service_status_tv_username)
    protected TextView mUsernameView;

    @ViewBinding(id =  R.id.phone_service_status_desc_iv_badge)
    protected ImageView mStatusBadge;

    @ViewBinding(id = R.id.phone_service_status_layout_btns)
    protected ViewGroup mButtonsLayout;

    @ViewBinding(id = R.id.phone_service_assess_tag_tv)
    protected TextView mAssessTagTv;
    @ViewBinding(id = R.id.phone_service_assess_tag_layout)
    protected LinearLayout mAssessTagLayout;
    @ViewBinding(id =  R.id.phone_service_assess_content_tv)
    protected TextView mAssessContentTv;

    @ViewBinding(id = R.id.divider4)
    protected View mDivider4;
    @ViewBinding(id = R.id.divider5)
    protected View mDivider5;

    /**
     * Written by ModelStatusListener and read by renderView and the click handlers. It stays null
     * until a load finishes, which is why gotoPhoneDetail and onUserLayoutClick check it first.
     */
    OrderDetailResult mResult;
    private int mPhoneStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden until renderView gets an order, so an empty or failed load never shows the blank
        // layout.
        mContentView.setVisibility(View.GONE);
        setTitle("电话预约");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from the screens opened
        // here.
        loadData();
    }

    /**
     * A new model is built on every call. Its listener holds this activity, opens the progress
     * dialog while loading and closes it on loaded or error.
     */
    protected void loadData(){
        OrderDetailModel model = new OrderDetailModel(this, mId);
        model.setOnModelStatusChangedListener(new ModelStatusListener(this));
        model.loadData();
    }

    /**
     * Called only after ModelStatusListener has checked that mResult is non-null and has success
     * set.
     */
    protected void renderView(){
        if(mResult.mOrderInfo == null){
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        if(mResult.mOrderInfo != null && mResult.mOrderInfo.status != null){
            // ProblemStatus turns the status string into an int. Values 8, 9 and 10 get their own
            // texts and hide the refuse buttons; any other value shows the waiting text with the
            // buttons visible.
            mPhoneStatus = ProblemStatus.parseProblemStatus(mResult.mOrderInfo.status);
            switch (mPhoneStatus) {
                case 8:
                    mStatusView.setText("预约已拒绝");
                    mStatusView.setTextColor(getResources().getColor(R.color.lighter_gray));
                    mStatusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_service_status_reject), null, null, null);
                    mButtonsLayout.setVisibility(View.GONE);
                    break;
                case 9:
                    mStatusView.setText("咨询已完成");
                    updateAssess();

                    // The call time and duration rows appear only in this branch, filled from
                    // call_time and call_duration; a duration of "15" reads "15分钟".
                    mCallTimeTagTv.setVisibility(View.VISIBLE);
                    mCallTimeTv.setVisibility(View.VISIBLE);
                    mTimeLongTagTv.setVisibility(View.VISIBLE);
                    mTimeLongTv.setVisibility(View.VISIBLE);
                    mCallTimeTv.setText(mResult.mOrderInfo.callTime);
                    mTimeLongTv.setText(mResult.mOrderInfo.callDuration + "分钟");

                    mButtonsLayout.setVisibility(View.GONE);
                    mStatusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_service_status_finish), null, null, null);
                    mStatusView.setTextColor(getResources().getColor(R.color.text_green));
                    break;

                case 10:
                    mStatusView.setText("已预约，未接通");
                    mStatusView.setTextColor(getResources().getColor(R.color.lighter_gray));
                    mStatusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_service_status_reject), null, null, null);
                    mButtonsLayout.setVisibility(View.GONE);
                    break;
                default:
                    // Unlike the other cases, this branch leaves the text colour as it was.
                    mStatusView.setText("已预约，等待接通");
                    mButtonsLayout.setVisibility(View.VISIBLE);
                    mStatusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_service_status_wait), null, null, null);
                    break;
            }
        }
        // The badge follows description_badge on every render, being set visible or gone each
        // time.
        if(mResult.mOrderInfo.mDescribeBadge){
            mStatusBadge.setVisibility(View.VISIBLE);
        } else {
            mStatusBadge.setVisibility(View.GONE);
        }
        mTimeView.setText(mResult.mOrderInfo.inquiryTime);
        mUserAvatarView.setImageURL(mResult.mOrderInfo.image, this);
        // An empty user name leaves whatever text the name view already holds.
        if (!TextUtils.isEmpty(mResult.mOrderInfo.userName)) {
            mUsernameView.setText(mResult.mOrderInfo.userName);
        }

        // This replaces the UserLayoutClickListener the processor attached, so after a render,
        // user-layout clicks go to PatientCardClickListener rather than to onUserLayoutClick.
        mUserLayout.setOnClickListener(new PatientCardClickListener(this));
    }


    /**
     * Fills the assessment block only when assess_level is non-empty. A level with no remark shows
     * the tag and divider5; adding a remark also shows the remark text and divider4.
     */
    private void updateAssess(){
        if(mResult.mOrderInfo.mAssessInfo == null || TextUtils.isEmpty(mResult.mOrderInfo.mAssessInfo.assessLevel)){
            return;
        }
        mAssessTagLayout.setVisibility(View.VISIBLE);
        mAssessTagTv.setText(mResult.mOrderInfo.mAssessInfo.assessLevel);
        if(TextUtils.isEmpty(mResult.mOrderInfo.mAssessInfo.assessRemark)){
            mDivider5.setVisibility(View.VISIBLE);
            return;
        }
        mAssessContentTv.setVisibility(View.VISIBLE);
        mAssessContentTv.setText(mResult.mOrderInfo.mAssessInfo.assessRemark);
        mDivider4.setVisibility(View.VISIBLE);
        mDivider5.setVisibility(View.VISIBLE);
    }


    @ClickResponder(id = R.id.phone_service_status_btn_refuse)
    protected void refuseAddReg(View view){
        // Opens the reject screen with request code 0 and the order id under "ARG_ID";
        // onActivityResult waits for that code.
        NV.or(this, 0, PhoneServiceRejectActivity.class, "ARG_ID", mId);
    }

    @ClickResponder(id = R.id.phone_service_desc_layout)
    protected void gotoPhoneDetail(View view){
        if(mResult == null || mResult.mOrderInfo == null){
            return;
        }
        // Passes the order id as "d1" and the problem id as "b2".
        NV.o(this, PhoneInquiryDetailActivity.class, "d1", mId, "b2", mResult.mOrderInfo.problemId);
    }

    @ClickResponder(id = R.id.phone_service_user_info_layout)
    protected void onUserLayoutClick(View view){
        if(mResult == null || mResult.mOrderInfo == null){
            return;
        }
        // The private card takes precedence, then the normal card when is_my_patient is set,
        // otherwise the card that offers to add the patient. All three receive userId as
        // "patient_id".
        if(mResult.mOrderInfo.mIsPersonalDocPatient){
            NV.o(this, PrivatePatientCardActivity.class, "patient_id", mResult.mOrderInfo.userId);
        } else if(mResult.mOrderInfo.mIsMyPatient){
            NV.o(this, NormalPatientCardActivity.class, "patient_id", mResult.mOrderInfo.userId);
        } else {
            NV.o(this, NormalPatientCardToAddActivity.class, "patient_id", mResult.mOrderInfo.userId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with code 0 comes from RejectRequestListener after the order is refused, so
        // this screen closes too instead of showing the old status.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
