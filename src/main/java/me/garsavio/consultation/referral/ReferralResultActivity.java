/*
 * Shows the outcome of a submitted referral. onCreate requests the referral's status using the id
 * from the intent. updateView then sets the status text, hint, icon, progress header and chat
 * button according to the status string. One button opens the consultation chat and the other
 * opens the application detail; neither does anything until mDetail holds a result. onCreate reads
 * mReferralId, so the extras must already be parsed into the fields when it runs.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ReferralStatusRequest;
import me.garsavio.consultation.doctor.ReferralStatusResult;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.EventTracker;

/**
 * 转诊提交结果
 */
@ContentView(idStr="activity_referral_patient_paid")
public class ReferralResultActivity extends ReferralActionBarBaseActivity {

    @IntentArgs(key="is_show")
    protected boolean isConsultation;

    @IntentArgs(key="ARG_ID")
    protected String mReferralId;

    @IntentArgs(key="is_back_home")
    protected boolean isBackHome;

    @ViewBinding(idStr = "progress_header_layout")
    protected LinearLayout processHeaderLayout;

    @ViewBinding(idStr = "pay_status_tv")
    protected TextView mPayStatusTv;

    @ViewBinding(idStr = "pay_status_hint_tv")
    protected TextView mPayStatusHintTv;

    @ViewBinding(idStr = "pay_status_icon_iv")
    protected ImageView payStatusIconIv;

    @ViewBinding(idStr = "progress_fragment")
    protected ReferralProgressFragment mFragment;

    @ViewBinding(idStr = "referral_paid_btn_blue")
    protected Button gotoChatBtn;

    /**
     * Both click handlers check this for null and do nothing while it is unset.
     */
    ReferralStatusResult mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.consultation_apply);

        // Loading starts right after the title is set. The views keep their layout defaults until
        // the listener reacts to the request.
        ReferralStatusRequest request = new ReferralStatusRequest(this, mReferralId);
        request.setOnModelStatusChangedListener(new ResultModelListener(this));
        request.loadData();
    }

    final void updateView(ReferralStatusResult detail) {
        // Only the five listed status strings change the view; any other value leaves the text and
        // icon as laid out. Calling equals on the constant means a null status does not throw.
        if ("refunded".equals(detail.status)) {
            updateRefundView();
        } else if ("finished".equals(detail.status)) {
            updateFinishView();
        } else if ("expired".equals(detail.status)) {
            updateExpiredView();
        } else if ("paid".equals(detail.status)) {
            updatePaidView();
        } else if ("applied".equals(detail.status)) {
            EventTracker.getInstance(this).addEvent("会诊申请_等待患者付款状态页PV/UV");
            updateAppliedView();
        }
        // Runs for every status. A positive conversation id shows the chat button. Zero or less
        // hides the hint text instead, and the button keeps the visibility the layout gives it.
        if (detail.conversationId > 0) {
            gotoChatBtn.setVisibility(View.VISIBLE);
        } else {
            mPayStatusHintTv.setVisibility(View.GONE);
        }
    }

    private void updateAppliedView() {
        this.mPayStatusTv.setText(R.string.wait_patient_paid);
        this.mPayStatusHintTv.setText(R.string.wait_patient_paid_hint);
        this.payStatusIconIv.setImageResource(R.drawable.referral_wait_pay_icon);
        this.processHeaderLayout.setVisibility(View.VISIBLE);
        // Progress step 4 marks waiting for payment. The paid view moves it to 5, and the submit
        // screen sets 3.
        this.mFragment.setProgress(4);
        this.gotoChatBtn.setText(R.string.enter_referral_communicate);
    }

    private void updatePaidView() {
        this.mPayStatusTv.setText(R.string.patient_already_paid);
        // For a consultation, the header and progress bar are left unchanged. Only the plain
        // referral path shows the header and moves progress to step 5.
        if (isConsultation) {
            this.mPayStatusHintTv.setText(R.string.consultation_paid_hint);
        } else {
            EventTracker.getInstance(this).addEvent("会诊申请_等待患者付款状态页PV/UV");
            this.mPayStatusHintTv.setText(R.string.patient_already_paid_hint);
            this.processHeaderLayout.setVisibility(View.VISIBLE);
            this.mFragment.setProgress(5);
        }
        this.payStatusIconIv.setImageResource(R.drawable.referral_already_paid_icon);
        this.gotoChatBtn.setText(R.string.enter_referral_communicate);
    }

    /**
     * Refund, finish and expiry hide the hint and leave the header, progress and button text
     * untouched.
     */
    private void updateRefundView() {
        this.mPayStatusTv.setText(R.string.already_refund);
        this.mPayStatusHintTv.setVisibility(View.GONE);
        this.payStatusIconIv.setImageResource(R.drawable.referral_already_refund_icon);
    }

    private void updateFinishView() {
        this.mPayStatusTv.setText(R.string.referral_finish);
        this.mPayStatusHintTv.setVisibility(View.GONE);
        this.payStatusIconIv.setImageResource(R.drawable.referral_finish_icon);
    }

    private void updateExpiredView() {
        this.mPayStatusTv.setText(R.string.referral_expired);
        this.mPayStatusHintTv.setVisibility(View.GONE);
        this.payStatusIconIv.setImageResource(R.drawable.referral_expired_icon);
    }

    @ClickResponder(idStr="referral_paid_btn_blue")
    public void gotoReferralCommunicate(View view) {
        if (mDetail != null) {
            if ("applied".equals(mDetail.status)) {
                EventTracker.getInstance(this).addEvent("会诊申请_等待患者付款状态页_进入会诊沟通入口CLICK");
            } else if ("paid".equals(mDetail.status)) {
                EventTracker.getInstance(this).addEvent("会诊申请_患者已付款状态页_进入会诊沟通入口CLICK");
            }

            // Opens the chat by action string, passing the conversation id, not the referral id,
            // under "ARG_ID".
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT",
                    "ARG_ID", mDetail.conversationId);
        }
    }

    @ClickResponder(idStr="referral_paid_btn_white")
    public void gotoReferralApplyDetail(View view) {
        if (mDetail != null) {
            if ("applied".equals(mDetail.status)) {
                EventTracker.getInstance(this).addEvent("会诊申请_等待患者付款状态页_查看申请详情入口CLICK");
            } else if ("paid".equals(mDetail.status)) {
                EventTracker.getInstance(this).addEvent("会诊申请_患者已付款状态页_查看申请详情入口CLICK");
            }
            // Passes the referral id and consultation flag under the same keys this screen
            // receives them by.
            NV.o(this, ReferralDetailActivity.class,
            		"ARG_ID", mReferralId,
                    "is_show", isConsultation);
        }

    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with is_back_home set, the home screen is opened with "b4"
        // set to 0. super still runs afterwards, so this screen also closes.
        if (isBackHome) {
            NV.o(this, "me.garsavio.GarsavioApp.Home",
                    "b4", 0);
        }
        super.onBackPressed();
    }
}
