/*
 * Lets a doctor enter a work year and a self-introduction and submit them to the server. onCreate
 * sets the title and calls initView, which shows the action bar's right text as a submit button
 * and, in modify mode, pre-fills both fields from the intent extras. A tap on that text reaches
 * onSubmit through SubmitClickListener, which checks the fields and sends a FormRequest whose
 * reply SubmitCallback handles.
 */
package me.garsavio.GarsavioDoctorClient.home.privatedoctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;

@ContentView(id = R.layout.activity_private_doctor_apply)
public class PrivateDoctorApplyActivity extends CYBaseCompatActivity {
    private final int MAX_LENGTH = 50;
    @IntentArgs(key = "introduction")
    protected String mIntroduction;
    @IntentArgs(key = "modify_self_intro")
    protected Boolean mIsModifySelfIntro = false;
    @ViewBinding(id = R.id.private_doctor_apply_et_self_intro)
    protected EditText mSelfIntroView;
    @IntentArgs(key = "service_id")
    protected String mServiceType;
    @ViewBinding(id = R.id.private_doctor_apply_et_working_age)
    protected EditText mWorkingAgeView;
    @IntentArgs(key = "work_year")
    protected String mWorkYear;

    public PrivateDoctorApplyActivity() {
    }

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        setTitle(R.string.self_intro_title);
        initView();
    }

    private void initView() {
        getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
        getCYClinicActionBar().getRightText().setText(R.string.submit);
        // The fields are pre-filled from the work_year and introduction extras only in modify
        // mode.
        if (this.mIsModifySelfIntro.booleanValue()) {
            this.mWorkingAgeView.setText(this.mWorkYear);
            this.mSelfIntroView.setText(this.mIntroduction);
        }
        this.mSelfIntroView.addTextChangedListener(new TextLengthWatcher());
    }

    @Override // me.garsavio.support.base.CYBaseCompatActivity
    protected View.OnClickListener getRightTextClickListener() {
        return new SubmitClickListener(this);
    }

    final void onSubmit() {
        String ageStr = this.mWorkingAgeView.getText().toString();
        String msg = this.mSelfIntroView.getText().toString();
        // Checks run in order, work year first and then introduction, and stop at the first empty
        // one with its own toast; the request is sent only when both are non-empty.
        if (TextUtils.isEmpty(ageStr)) {
            showToast(R.string.private_doctor_apply_years_hint);
        } else if (TextUtils.isEmpty(msg)) {
            showToast(R.string.private_doctor_apply_info_dialog);
        } else {
            new FormRequest("/personal_doctor/primary_doctor/doctor_update_apply_info/", getSendParems(), new SubmitCallback(this)).sendOperation(getScheduler());
        }
    }

    private String[] getSendParems() {
        // Flat key-value pairs, with each key followed by its value. mServiceType, taken from the
        // service_id extra, is sent as vertical_type, and both texts are read again at send time.
        return new String[]{"vertical_type", this.mServiceType, "work_year", this.mWorkingAgeView.getText().toString(), "introduction", this.mSelfIntroView.getText().toString()};
    }

    class TextLengthWatcher implements TextWatcher {
        private CharSequence text;

        TextLengthWatcher() {
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Kept so afterTextChanged can measure it; TextWatcher calls this method before
            // afterTextChanged, so text is set by then.
            this.text = s;
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
            // This only warns and does not trim or block input. Whenever the sequence kept in
            // beforeTextChanged has 50 or more characters, the tip is shown with 50 formatted into
            // it, and this repeats on every later change.
            if (this.text.length() >= 50) {
                PrivateDoctorApplyActivity.this.showToast(String.format(PrivateDoctorApplyActivity.this.getString(R.string.private_doctor_apply_max_length_tip), 50));
            }
        }
    }
}
