/*
 * Shows a card for one private patient and lets the doctor act on it. loadPatientData asks the
 * server for the patient detail by ehr id, or by user id when there is no ehr id. fillView then
 * sets the service tag, badges, VIP state, record count and switch-record label from
 * mPrivatePatient. Each click handler opens another screen through an implicit intent, or shows a
 * network-error toast while mPrivatePatient is still null. A push receiver is live only between
 * onResume and onPause, and it reloads the data when a broadcast names this card's conversation.
 */
package me.garsavio.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.PatientCount;
import me.garsavio.clinic.group.PrivatePatientInfo;
import me.garsavio.clinic.group.PrivatePatientResult;
import me.garsavio.chat.request.PhoneCallRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(idStr = "private_patient_card")
public class PrivatePatientCardActivity extends BasePatientCardActivity {

    /**
     * Compared with the conversation id in push broadcasts. While it is null, no broadcast can
     * match, so none triggers a reload.
     */
    String conversationId;
    /**
     * Stays null until the patient detail has loaded; every click handler checks it and shows a
     * network-error toast instead of navigating.
     */
    PrivatePatientInfo mPrivatePatient = null;
    @ViewBinding(idStr = "vip_icon")
    protected WebImageView mVipIconView;
    @ViewBinding(idStr = "vip_time")
    protected TextView mVipTimeTV;
    @ViewBinding(idStr = "health_record_entrance_tv")
    protected TextView mHealthRecordEntranceTV;
    @ViewBinding(idStr = "diagnose_cnt_text_view")
    protected TextView mDiagnoseCntTV;
    @ViewBinding(idStr = "unread_cnt_tv")
    protected ImageView mUnreadBadgeView;
    @ViewBinding(idStr = "service_type_tag_tv")
    protected TextView mServiceTypeTagTV;
    @ViewBinding(idStr = "redirect_to_clinic_divider")
    protected View mRedirectDivider;
    @ViewBinding(idStr = "redirect_to_clinic_tv")
    protected TextView mRedirectToClinicTV;
    @ViewBinding(idStr = "call_button")
    protected TextView mCallTV;
    @ViewBinding(idStr = "ask_problem_layout")
    protected RelativeLayout mAskProblemLayout;
    @ViewBinding(idStr = "place_holder_tv")
    protected TextView mPlaceHolderTV;
    @ViewBinding(idStr = "ehr_badge")
    protected ImageView mEhrBadge;
    @ViewBinding(idStr = "emr_badge")
    protected ImageView mEmrBadge;
    @ViewBinding(idStr = "online_referral_textview")
    TextView mOnlineReferralTextView;
    @ViewBinding(idStr = "online_referral_view_divider")
    View mOnlineReferalDivider;
    private BroadcastReceiver mReceiver;

    /**
     * Set from the show_call_button_only extra by the processor. When true, the ask-problem area
     * is hidden and the switch-record label is suppressed.
     */
    @IntentArgs(key = "show_call_button_only")
    protected Boolean mHideAskProblemButton = false;

    /**
     * A non-static inner class, so it can read conversationId and call loadPatientData on this
     * activity.
     */
    public class PushMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                String typeID = extras.getString("unlimited_chat_conversation_id");
                // An empty or missing id never matches, which keeps unrelated pushes from causing
                // a reload.
                if (!TextUtils.isEmpty(typeID) && typeID.equals(conversationId)) {
                    loadPatientData();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The health record entrance is forced visible on every create, whatever the layout's
        // default.
        mHealthRecordEntranceTV.setVisibility(View.VISIBLE);

        // The Boolean is unboxed here; views are bound by this point because super.onCreate ran
        // first.
        if (mHideAskProblemButton) {
            mAskProblemLayout.setVisibility(View.GONE);
            mPlaceHolderTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // card is in the foreground.
        registerPushReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterPushReceiver();
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new PrivatePatientFamilyEhrClickListener(this);
    }

    @Override
    protected void loadPatientData() {
        // An ehr id of "0" counts as absent. For example, mEhrID "0" with mPatientID "123"
        // requests ?user_id=123.
        if (TextUtils.isEmpty(mEhrID) || "0".equals(mEhrID)) {
            if (TextUtils.isEmpty(mPatientID)) {
                // With neither id there is nothing to query, so no request is sent.
                showToast("ID为空！");
                return;
            } else {
                String url = String.format("/clinic/my_patient/personal_doc_patient_detail/?user_id=%s", mPatientID);
                // A blocking operation with a loading message; the result goes to
                // PrivatePatientInfoCallback.
                this.getScheduler().sendBlockOperation(this, new ObjectRequest(url, PrivatePatientResult.class,
                                new PrivatePatientInfoCallback(this)),
                        this.getString(R.string.loading));
                return;
            }
        }

        // Reached only when the ehr id is non-empty and not "0".
        String url = String.format("/clinic/my_patient/personal_doc_patient_detail/?ehr_id=%s", mEhrID);
        this.getScheduler().sendBlockOperation(this, new ObjectRequest(url, PrivatePatientResult.class,
                        new PrivatePatientInfoCallback(this)),
                this.getString(R.string.loading));
    }

    @Override
    protected void fillView() {
        super.fillView();
        // An empty vertical type, or "quanke" in any case, shows the redirect-to-clinic entry. Any
        // other type shows a tag with the service name. mPersonalService is read without a null
        // check, so the loaded info must carry it.
        if (TextUtils.isEmpty(mPrivatePatient.mPersonalService.mVerticalType) || "quanke".equalsIgnoreCase(mPrivatePatient.mPersonalService.mVerticalType)) {
            mRedirectDivider.setVisibility(View.VISIBLE);
            mRedirectToClinicTV.setVisibility(View.VISIBLE);
            mServiceTypeTagTV.setVisibility(View.GONE);
        } else {
            mRedirectDivider.setVisibility(View.GONE);
            mRedirectToClinicTV.setVisibility(View.GONE);
            mServiceTypeTagTV.setVisibility(View.VISIBLE);
            mServiceTypeTagTV.setText(mPrivatePatient.mPersonalService.mName);
        }

        if (mPrivatePatient.mBadgeInfo.mEhrBadge) {
            mEhrBadge.setVisibility(View.VISIBLE);
        } else {
            mEhrBadge.setVisibility(View.GONE);
        }

        if (mPrivatePatient.mBadgeInfo.mEmrBadge) {
            mEmrBadge.setVisibility(View.VISIBLE);
        } else {
            mEmrBadge.setVisibility(View.GONE);
        }

        // Builds a line from sex, age and source. For example, sex "f", age "30" and source "X"
        // give the female string, two spaces, "30", two spaces, then "X". A sex other than "f" or
        // "m" adds nothing. If every part is empty, the view keeps its previous text.
        String sourceText = "";
        if(!TextUtils.isEmpty(mPrivatePatient.mSex)){
            if(mPrivatePatient.mSex.equals("f"))
                sourceText += this.getString(R.string.female) + "  ";
            else if(mPrivatePatient.mSex.equals("m"))
                sourceText += this.getString(R.string.male) + "  ";
        }
        if(!TextUtils.isEmpty(mPrivatePatient.mAge)){
            sourceText += mPrivatePatient.mAge+"  ";
        }
        if(!TextUtils.isEmpty(mPatientBase.mSource)){
            sourceText += mPatientBase.mSource;
        }
        if(!TextUtils.isEmpty(sourceText)){
            mPatientSourceTV.setText(sourceText);
        }

        // The icon is only ever shown here, never hidden, so it stays visible after a later reload
        // that has no icon.
        if (!TextUtils.isEmpty(mPrivatePatient.mVipInfo.mIcon)) {
            mVipIconView.setImageURL(mPrivatePatient.mVipInfo.mIcon, this);
            mVipIconView.setVisibility(View.VISIBLE);
        }

        if (mPrivatePatient.isActiveVip()) {
            mVipTimeTV.setText(mPrivatePatient.mVipInfo.mDuration);
        } else {
            mVipTimeTV.setText("已到期");
            mVipTimeTV.setTextColor(getResources().getColor(R.color.disable_gery));
            mRedirectToClinicTV.setVisibility(View.GONE);
            mCallTV.setBackgroundResource(R.color.disable_gery);
            mCallTV.setClickable(false);
        }

        // Zero or a negative count both display "0".
        if (mPrivatePatient.mHealthRecordCnt > 0) {
            mDiagnoseCntTV.setText(Integer.toString(mPrivatePatient.mHealthRecordCnt));
        } else {
            mDiagnoseCntTV.setText("0");
        }
        checkBadge(this);

        updateServiceDetailView(mPrivatePatient.showOnlineReferral);

        // Offer switching records only when the patient has more than one record
        boolean canSwitchRecord = !mHideAskProblemButton & mPrivatePatient.personalDoctorEhrNum > 1;
        // For example, two records outside call-only mode show the label. The label is never reset
        // here, so it stays once set.
        if (canSwitchRecord) {
            getCYClinicActionBar().getRightText().setText(R.string.switch_record);
        }

    }

    /**
     * The EHR badge is hidden locally before the archive opens; the next fillView shows it again
     * if the server still flags it.
     */
    @Override
    @ClickResponder(idStr = "pager_header_layout")
    protected void onHeaderClicked(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            mEhrBadge.setVisibility(View.GONE);
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.ehr.PatientHealthArchiveActivity");
            intent.putExtra("ARG_EHR_ID", mPrivatePatient.mEhrID);
            this.startActivity(intent);
        }
    }

    /**
     * Hides the EMR badge the same way and opens the diagnose history for this ehr id.
     */
    @ClickResponder(idStr = "history_record_layout")
    protected void onHistoryRecordClicked(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            mEmrBadge.setVisibility(View.GONE);
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.ehr.DiagnoseHistoryActivity");
            intent.putExtra("ARG_EHR_ID", mPrivatePatient.mEhrID);
            this.startActivity(intent);
        }
    }

    @ClickResponder(idStr = "add_new_consult_tv")
    protected void onAddNewConsultClicked(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.ehr.ConsultSumupActivity");
            intent.putExtra("ARG_EHR_ID", mPrivatePatient.mEhrID);
            // Request code REQCODE_ADD_DIAGNOSE_HISTORY must match the check in onActivityResult, or the count will not
            // refresh.
            this.startActivityForResult(intent, IntentConstants.REQCODE_ADD_DIAGNOSE_HISTORY);
        }
    }

    @ClickResponder(idStr = "redirect_to_clinic_tv")
    protected void onRedirectToClinicClicked(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            // Offline referral is refused with a toast once the server reports the limit is
            // reached.
            if (!mPrivatePatient.canRegisterApply) {
                showToast("该用户线下转诊次数已达上限");
            } else {
                NV.o(this, AppointActivity.class, "ARG_EHR_ID", mPrivatePatient.mEhrID);
            }
        }
    }

    @ClickResponder(idStr = "ask_problem_tv")
    protected void onClickTextAsk(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            gotoChatActivity();
        }
    }

    /**
     * Clears the unread badge and opens the chat with the patient and ehr ids. The caller must
     * ensure mPrivatePatient is non-null.
     */
    private void gotoChatActivity() {
        mUnreadBadgeView.setVisibility(View.GONE);
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.Unlimit.UnlimitChatActivity");
        intent.putExtra("ARG_ID", mPrivatePatient.mPatientID);
        intent.putExtra("ARG_EHR_ID", mPrivatePatient.mEhrID);
        this.startActivity(intent);
    }

    /**
     * Hidden when there is no patient or its id is empty; otherwise the badge follows the server's
     * new-message flag.
     */
    private void checkBadge(Context context) {

        if (mPrivatePatient == null || TextUtils.isEmpty(mPrivatePatient.mPatientID)) {
            mUnreadBadgeView.setVisibility(View.GONE);
            return;
        }
        if (mPrivatePatient.mBadgeInfo.mNewMsgBadge) {
            mUnreadBadgeView.setVisibility(View.VISIBLE);
        } else {
            mUnreadBadgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful return from the add-consult screen refreshes the count; super still runs
     * for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // REQCODE_ADD_DIAGNOSE_HISTORY: returning from the new consult summary screen
        if (resultCode == RESULT_OK && requestCode == IntentConstants.REQCODE_ADD_DIAGNOSE_HISTORY) {
            this.updateDiagnoseHistoryCntView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike loadPatientData this is non-blocking, and DiagnoseCountCallback applies the count. It
     * reads mPrivatePatient.mEhrID, so it needs loaded data.
     */
    private void updateDiagnoseHistoryCntView() {
        String url = String.format("/ehr/emr/primary_doctor/health_record/count/?ehr_id=%s", mPrivatePatient.mEhrID);
        this.getScheduler().sendOperation(new ObjectRequest(url, PatientCount.class, new DiagnoseCountCallback(this)));
    }

    /**
     * The same receiver instance is reused across resumes. Priority 20 orders it among receivers
     * of ordered broadcasts for this action.
     */
    private void registerPushReceiver() {
        if (mReceiver == null) {
            mReceiver = new PushMsgReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        intentFilter.setPriority(20);
        this.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * mReceiver is kept after unregistering, so the next onResume registers the same instance
     * again.
     */
    private void unregisterPushReceiver() {
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
        }
    }

    /**
     * A non-cancelable progress dialog goes to CallPhoneCallback along with the request. The id is
     * chosen by the same ehr-or-user rule as loadPatientData. The chosen id must parse as an
     * integer, since Integer.valueOf throws NumberFormatException otherwise, for example on an
     * empty patient id.
     */
    @Override
    public void gotoCallPatient() {
        ProgressDialogFragment progress = new ProgressDialogFragment();
        progress.setTitle(getString(R.string.submitting));
        progress.setCancelable(false);
        this.showDialog(progress, "");
        PhoneCallRequest.CallType type;
        String phoneID;
        if (!TextUtils.isEmpty(mEhrID) && !"0".equals(mEhrID)) {
            type = PhoneCallRequest.CallType.EHR_ID;
            phoneID = mEhrID;
        } else {
            type = PhoneCallRequest.CallType.USER_ID;
            phoneID = mPatientID;
        }
        PhoneCallRequest request = new PhoneCallRequest(type, Integer.valueOf(phoneID), new CallPhoneCallback(this, progress));
        this.getScheduler().sendOperation(request);
    }

    /**
     * The referral entry and its divider are always shown or hidden together.
     */
    private void updateServiceDetailView(boolean showEportView) {
        mOnlineReferralTextView.setVisibility(showEportView ? View.VISIBLE : View.GONE);
        mOnlineReferalDivider.setVisibility(showEportView ? View.VISIBLE : View.GONE);
    }

    @ClickResponder(idStr = "online_referral_textview")
    protected void gotoOnlineReferral(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            // Online referral opens only while the server allows it; otherwise a toast reports the
            // limit.
            if (mPrivatePatient.canOnlineReferral) {
                Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.services.personal.referral.OnlineReferralActivity");
                intent.putExtra("ARG_EHR_ID", mPrivatePatient.mEhrID);
                this.startActivity(intent);
            } else {
                showToast("该用户在线转诊次数已达上限");
            }
        }
    }

    @ClickResponder(idStr = "qa_history")
    protected void onQAHistoryClicked(View view) {
        if (mPrivatePatient == null) {
            showToast(R.string.default_network_error);
        } else {
            // Opens the patient's question list, passing the patient id and nickname as extras.
            final Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity");
            intent.putExtra("b8", mPrivatePatient.mPatientID);
            intent.putExtra("b9", mPrivatePatient.mNickName);
            this.startActivity(intent);
        }
    }
}
