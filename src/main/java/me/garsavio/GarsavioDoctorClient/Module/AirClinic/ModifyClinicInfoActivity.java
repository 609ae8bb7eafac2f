/*
 * Lets a doctor edit the profile text of a clinic service: five text fields are filled from the
 * server when the screen is created and posted back to the same path when the navigation bar's
 * submit button is tapped. Loading parses the reply into ClinicInfo and hands it to
 * LoadClinicResponseListener, while submitting sends the fields as alternating form keys and
 * values under the same JSON keys that ClinicInfo reads. checkDataIntegrity checks the fields and
 * sendData2Server posts them, and both network calls go through the scheduler's blocking operation
 * with a progress message. ClinicInfo also turns the server's review status and message into
 * values the screen can show.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.activity_modify_clinic_info)
public class ModifyClinicInfoActivity extends CYDoctorNetworkActivity {
    private final int CLINIC_TEXT_LENGTH = 0x28;
    private final int CLINIC_WELCOME_LENGHT = 0x19;
    @ViewBinding(id = R.id.oh_step1_edit_award)
    EditText mEditAward;
    @ViewBinding(id = R.id.oh_step1_edit_clinic)
    EditText mEditClinic;
    @ViewBinding(id = R.id.oh_step1_edit_education)
    EditText mEditEducation;
    @ViewBinding(id = R.id.oh_step1_edit_clinic_signature)
    EditText mEditPromotion;
    @ViewBinding(id = R.id.oh_step1_edit_welcome)
    EditText mEditWelcome;
    /**
     * The submit listener is built when the field is initialized, so it exists before
     * onContinueCreate hands it to the navigation bar.
     */
    private View.OnClickListener mSubmitClickListener = new SubmitClickListener(this);
    @ViewBinding(id = R.id.oh_step1_edit_clinic_num_tip)
    TextView mClinicNumTip;
    @ViewBinding(id = R.id.oh_step1_tv_review_message)
    TextView mReviewMessage;
    @ViewBinding(id = R.id.oh_step1_tv_review_status)
    TextView mReviewStatus;
    @ViewBinding(id = R.id.oh_step1_layout_status)
    View mStatusLayout;
    @ViewBinding(id = R.id.oh_step1_edit_welcome_num_tip)
    TextView mWelcomeNumTip;

    public ModifyClinicInfoActivity() {
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast and
     * returning false; true comes back only when every check passes. The order is promotion,
     * clinic, clinic length of at least 40, education, award, welcome, then welcome length of at
     * least 25. So a 39-character clinic text with the promotion filled toasts the not-enough
     * message with 40, and education is never looked at.
     */
    final boolean checkDataIntegrity() {
        if(!this.checkSingleData(this.mEditPromotion)) {
            this.showToast(this.getEmptyError(R.string.oh_step1_clinic_signature));
            return false;
        }

        if(!this.checkSingleData(this.mEditClinic)) {
            this.showToast(this.getEmptyError(R.string.oh_step1_clinic));
            return false;
        }

        // Length counts every char of the field's text, so spaces count toward the 40.
        if(this.mEditClinic.getText().length() < 40) {
            this.showToast(this.getLengthNotEnough(R.string.oh_step1_clinic, 40));
            return false;
        }

        if(!this.checkSingleData(this.mEditEducation)) {
            this.showToast(this.getEmptyError(R.string.oh_step1_education));
            return false;
        }

        if(!this.checkSingleData(this.mEditAward)) {
            this.showToast(this.getEmptyError(R.string.oh_step1_award));
            return false;
        }

        if(!this.checkSingleData(this.mEditWelcome)) {
            this.showToast(this.getEmptyError(R.string.oh_step1_welcome));
            return false;
        }

        if(this.mEditWelcome.getText().length() < 25) {
            this.showToast(this.getLengthNotEnough(R.string.oh_step1_welcome, 25));
            return false;
        }

        return true;
    }

    // An empty field gets the focus so the user sees what is missing
    private boolean checkSingleData(EditText text) {
        boolean filled;
        // Only a zero-length field fails; a field holding only spaces passes.
        if(text.getText().length() == 0) {
            text.clearFocus();
            text.requestFocus();
            filled = false;
        }
        else {
            filled = true;
        }

        return filled;
    }

    private String getEmptyError(int fieldNameRes) {
        // Fills the not-empty template with the field's display name as its only argument.
        return String.format(this.getString(R.string.oh_step1_length_not_empty), this.getString(fieldNameRes));
    }

    private String getLengthNotEnough(int fieldNameRes, int minLength) {
        // Passes the field's name and then the minimum, so the template's placeholders must take a
        // string first and then an integer.
        return String.format(this.getString(R.string.oh_step1_length_not_enough), this.getString(fieldNameRes), minLength);
    }

    /**
     * Treats both "r" and "ur" as rejected, and status must not be null because equals is called
     * on it. getReviewStatus maps only "r" to REJECT and returns UNKNOWN for "ur".
     */
    private boolean isRejected(String status) {
        return status.equals("r") || status.equals("ur") ? true : false;
    }

    private void loadDataFromServer() {
        // Passes no HTTP method or form parameters, and names ClinicInfo as the model the reply is
        // parsed into.
        ApiRequest request = new ApiRequest("/doctormgr/apply_clinic_service", ClinicInfo.class, new LoadClinicResponseListener(this));
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.loading_hint));
    }

    final void sendData2Server() {
        // Alternating form keys and values
        String[] params = new String[]{"good_at", this.mEditClinic.getText().toString(), "education_background", this.mEditEducation.getText().toString(), "achievement", this.mEditAward.getText().toString(), "welcome", this.mEditWelcome.getText().toString(), "promotion", this.mEditPromotion.getText().toString()};
        // Uses the same path as the load, but with POST and no reply model. The keys above match
        // ClinicInfo's JsonField keys, so what is sent lines up with what is loaded; for example,
        // the clinic field goes as good_at.
        ApiRequest request = new ApiRequest("/doctormgr/apply_clinic_service", null, params, HttpMethod.POST, new SubmitClinicResponseListener(this));
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.submitting));
    }

    private void setTextWatcher() {
        // Only the clinic and welcome fields, the two with minimum lengths, get watchers.
        this.mEditClinic.addTextChangedListener(new ClinicTextWatcher(this));
        this.mEditWelcome.addTextChangedListener(new WelcomeTextWatcher(this));
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        this.getNavigationBar().setRightButton(this.getString(R.string.general_submit), this.mSubmitClickListener);
        // The load runs once per creation, after the submit button is in place, not on resume.
        this.loadDataFromServer();
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();
        this.setTextWatcher();
    }

    @Override
    public void retryLoadingList() {
    }

    /**
     * Holds the clinic profile as read from the server's JSON, together with its review state.
     */
    public static class ClinicInfo extends JsonModel {
        @JsonField(key = "promotion")
        public String mPromotion;
        /**
         * Private, and read only through getReviewStatus.
         */
        @JsonField(key = "apply_status")
        private String mReviewStatus;
        @JsonField(key = "good_at")
        public String mClinic = "";
        @JsonField(key = "education_background")
        public String mEducation = "";
        @JsonField(key = "achievement")
        public String mAward = "";
        @JsonField(key = "welcome")
        public String mWelcome = "";
        @JsonField(key = "review_msg")
        private String mReviewMsg = "";

        public String getReviewMessage(Context context) {
            // Appends the raw message to the localized prefix. While mReviewMsg holds its initial
            // empty string, the result is the prefix alone.
            return context.getString(R.string.clinic_resume_reason) + this.mReviewMsg;
        }

        // Maps the server's status code to a review status
        public ReviewStatus getReviewStatus() {
            // A null status, or any code other than "w", "r" or "p", falls through to UNKNOWN.
            if(this.mReviewStatus != null) {
                if(this.mReviewStatus.equals("w")) {
                    return ReviewStatus.REVIEW_STATUS_WAITING;
                }
                if(this.mReviewStatus.equals("r")) {
                    return ReviewStatus.REVIEW_STATUS_REJECT;
                }
                if(this.mReviewStatus.equals("p")) {
                    return ReviewStatus.REVIEW_STATUS_PASS;
                }
            }
            return ReviewStatus.REVIEW_STATUS_UNKNOWN;
        }

        public enum ReviewStatus {
            REVIEW_STATUS_UNKNOWN,
            REVIEW_STATUS_WAITING,
            REVIEW_STATUS_PASS,
            REVIEW_STATUS_REJECT
        }
    }
}
