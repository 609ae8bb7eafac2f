/*
 * Collects a consultation summary for one EHR: description, present drugs, judgement and
 * suggestion, with today's date displayed. The action-bar submit text gets a
 * SubmitSumupClickListener. submitSumup validates the four fields, then commitSummary sends one of
 * two requests depending on whether a problem id was passed. The activity is the callback for both
 * requests: when the server reports success, it shows a toast, sets RESULT_OK and finishes;
 * otherwise it shows the server's error message.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.CreateHealthRecordRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.widget.AlertDialogFragment;

@ContentView(id = R.layout.activity_consult_sumup)
public class ConsultSumupActivity extends CYBaseCompatActivity implements NetworkOperation.OperationCallback {
    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrId;

    @IntentArgs(key = "b2")
    protected String mProblemId;
    @ViewBinding(id = R.id.consult_sumup_tv_time)
    protected TextView mTime;
    @ViewBinding(id = R.id.consult_sumup_et_desc)
    protected EditText mDesc;
    @ViewBinding(id = R.id.consult_sumup_et_present_drugs)
    protected EditText mPresentDrugs;
    @ViewBinding(id = R.id.consult_sumup_et_judge)
    protected EditText mJudge;
    @ViewBinding(id = R.id.consult_sumup_et_suggest)
    protected EditText mSuggest;
    /**
     * The checked button decides the record type sent when there is no problem id.
     */
    @ViewBinding(id = R.id.consult_sumup_rg)
    RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.write_sum_up);
        TextView tvSubmit = getCYClinicActionBar().getRightText();
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.submit);
        tvSubmit.setOnClickListener(new SubmitSumupClickListener(this));
        // Month and day are not zero-padded, so the ninth day of month 3 prints as year.3.9.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d");
        this.mTime.setText(format.format(Long.valueOf(System.currentTimeMillis())));
    }

    /**
     * Checks the fields in screen order, each trimmed, and stops at the first one that is empty or
     * whitespace-only, showing its own toast. Note that commitSummary takes the arguments as desc,
     * judge, suggest, drugs, not in the order the fields are checked.
     */
    final void submitSumup() {
        String strDesc = this.mDesc.getText().toString().trim();
        if (TextUtils.isEmpty(strDesc)) {
            showToast(R.string.please_input_desc);
            return;
        }
        String strDrugs = this.mPresentDrugs.getText().toString().trim();
        if (TextUtils.isEmpty(strDrugs)) {
            showToast(R.string.please_input_drug);
            return;
        }
        String strJudge = this.mJudge.getText().toString().trim();
        if (TextUtils.isEmpty(strJudge)) {
            showToast(R.string.please_input_judge);
            return;
        }
        String strSuggest = this.mSuggest.getText().toString().trim();
        if (TextUtils.isEmpty(strSuggest)) {
            showToast(R.string.please_input_suggest);
        } else {
            commitSummary(strDesc, strJudge, strSuggest, strDrugs);
        }
    }

    private void commitSummary(String desc, String judge, String suggest, String drugs) {
        // With an empty problem id, a new health record is created with a type taken from the
        // radio group; otherwise the summary is tied to mProblemId and no type is sent.
        if (TextUtils.isEmpty(this.mProblemId)) {
            getScheduler().sendOperation(new CreateHealthRecordRequest(this.mEhrId, desc, judge, suggest, drugs, this, getRecordType()));
        } else {
            getScheduler().sendOperation(new SubmitProblemSummaryRequest(this, this.mEhrId, desc, judge, suggest, drugs, this.mProblemId));
        }
    }

    @Override
    public void onBackPressed() {
        String strDesc = this.mDesc.getText().toString().trim();
        String strDrugs = this.mPresentDrugs.getText().toString().trim();
        String strJudge = this.mJudge.getText().toString().trim();
        String strSuggest = this.mSuggest.getText().toString().trim();
        // Leaves at once only when all four trimmed fields are empty; any text at all leads to the
        // confirmation dialog instead.
        if (TextUtils.isEmpty(strDesc) && TextUtils.isEmpty(strDrugs) && TextUtils.isEmpty(strJudge) && TextUtils.isEmpty(strSuggest)) {
            super.onBackPressed();
            return;
        }
        AlertDialogFragment dlg = new AlertDialogFragment();
        dlg.setTitle("提示").setMessage("您确定要退出当前页面吗，未提交的信息将会丢失").setButtons("确定", "取消");
        dlg.setOnButtonClickListener(new ExitConfirmListener(this));
        showDialog(dlg, "hint");
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or empty content goes down the failure path, which shows only the
        // generic error toast.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        // The cast assumes both request types return an ActionResult as their content.
        ActionResult output = (ActionResult) result.getResponseContent();
        if (output.isSuccess) {
            showToast(R.string.info_is_saved);
            // RESULT_OK tells the caller the summary was saved.
            setResult(RESULT_OK);
            finish();
            return;
        }
        // On a server-reported failure the screen stays open with its input intact, so the user
        // can submit again.
        showToast(output.errorMsg);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        showToast(R.string.error_msg);
    }

    private String getRecordType() {
        // Any state other than the online button being checked, including no selection, yields
        // offline_summary.
        if (this.mRadioGroup.getCheckedRadioButtonId() == R.id.consult_sumup_rb_online) {
            return "online_summary";
        }
        return "offline_summary";
    }
}
