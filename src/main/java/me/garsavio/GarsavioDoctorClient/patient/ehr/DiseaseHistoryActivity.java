/*
 * Edits one past or present disease entry in a patient's EHR. Launch extras give the record type,
 * EHR id, entry id and whether the entry is new; an existing entry is loaded from the server into
 * seven text views. Text fields are edited on a separate screen whose result comes back through
 * onActivityResult, and date fields through a year-month picker. Saving checks the name and start
 * time, packs every field into an "info" JSON string and posts it to an add or a modify URL.
 * mChildItemModified drives a confirm prompt on back.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.SurgeryRecord;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.disease_history_layout)
public class DiseaseHistoryActivity extends CYBaseCompatActivity
{
    /**
     * Set by an edit-screen result or a changed picked date; never cleared here, and read only by
     * onBackPressed.
     */
    private boolean mChildItemModified;
    @ViewBinding(id = R.id.back_normal_divider)
    View mBackNormalDivider;
    @ViewBinding(id = R.id.back_normal_layout)
    LinearLayout mBackNormalLayout;
    @ViewBinding(id = R.id.back_normal_text_view)
    protected TextView mBackNormalTimeTV;
    @ViewBinding(id = R.id.current_status_text_view)
    protected TextView mCurrentStatusTV;
    @IntentArgs(key = "ARG_EHR_DISEASE_HISTORY_ID")
    protected String mDiseaseHistoryID;
    @ViewBinding(id = R.id.disease_name_text_view)
    protected TextView mDiseaseNameTV;
    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID;
    @IntentArgs(key = "ARG_ACTIVITY_IS_NEW_ADD")
    protected boolean mIsNewAdd;
    @ViewBinding(id = R.id.operation_info_text_view)
    protected TextView mOperationInfoTV;
    @ViewBinding(id = R.id.operation_time_text_view)
    protected TextView mOperationTimeTV;
    @ViewBinding(id = R.id.remark_text_view)
    protected TextView mRemarkTV;
    @IntentArgs(key = "ARG_RECORD_TYPE")
    protected String mRecordType;
    @ViewBinding(id = R.id.disease_start_time_text_view)
    protected TextView mStartTimeTV;

    /**
     * Empty-string defaults keep the mRecordType.equals calls in initView from throwing when the
     * extras lack "ARG_RECORD_TYPE".
     */
    public DiseaseHistoryActivity()
    {
        this.mRecordType = "";
        this.mEhrID = "";
        this.mDiseaseHistoryID = "";
        this.mIsNewAdd = false;
        this.mChildItemModified = false;
    }

    private void initView()
    {
        // Only "past_history_v2" gets the past-disease title; any other type, including the empty
        // default, gets the current-disease title.
        boolean bool = this.mRecordType.equals("past_history_v2");
        setTitle(bool ? R.string.past_disease : R.string.current_disease);
        TextView rightText = getCYClinicActionBar().getRightText();
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new AddOrUpdateClickListener(this));
        // A present illness has no back-to-normal date, so that row and its divider are hidden.
        if (this.mRecordType.equals("present_illness_v2"))
        {
            this.mBackNormalLayout.setVisibility(View.GONE);
            this.mBackNormalDivider.setVisibility(View.GONE);
        }
        // A new entry starts with empty fields; an existing one is fetched by its id.
        if (!this.mIsNewAdd)
            fetchDiseaseHistoryInfo();
    }

    /**
     * Marks the entry modified only when the text really changes, so picking the month already
     * shown leaves the back prompt off.
     */
    final void setTime(TextView textView, String time)
    {
        if (!time.equals(textView.getText().toString()))
        {
            this.mChildItemModified = true;
            textView.setText(time);
        }
    }

    /**
     * The name is checked before the start time, so with both empty only the name toast appears
     * and nothing is sent.
     */
    final void addOrUpdateDiseaseHistory()
    {
        if (TextUtils.isEmpty(this.mDiseaseNameTV.getText().toString()))
        {
            Toast.makeText(this, "请输入疾病/外伤名称！", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(this.mStartTimeTV.getText().toString()))
        {
            Toast.makeText(this, "请输入发病时间！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // For type "past_history_v2" a new entry posts to
            // ".../health_archive/past_history_v2/add/", while an existing one posts to
            // ".../health_archive/past_history_v2/<mDiseaseHistoryID>/modify/".
            String url = this.mIsNewAdd
                    ? String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/add/", this.mRecordType)
                    : String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/modify/", this.mRecordType, this.mDiseaseHistoryID);
            String[] sendData = getSendDate();
            // A null array means the JSON could not be built, and no request is made.
            if (sendData != null)
                getScheduler().sendBlockOperation(this, new ObjectRequest(url, SaveResult.class, sendData, HttpMethod.POST, new DiseaseHistorySaveListener(this)), getString(R.string.loading));
        }
    }

    /**
     * Opens a month picker seeded from the view's "yyyy-MM" text. If that text does not parse, an
     * empty field for instance, the calendar keeps today's date.
     */
    private void getCanendarDataStr(TextView view)
    {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM");
        Calendar date = Calendar.getInstance();
        try
        {
            date.setTime(fmt.parse(view.getText().toString()));
        }
        catch (ParseException exception)
        {
            exception.printStackTrace();
        }
        // The day of month is passed along even though the picker hides that field.
        DatePickerDialog dialog = new MonthPickerDialog(this, this, new DateSetListener(this, view), date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // setMaxDate exists only from Honeycomb on; there it blocks months after today.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            try
            {
                // only year and month are kept, so the third picker field is hidden
                ((LinearLayout) ((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
            catch (Exception exception)
            {
            }
        }
        dialog.show();
    }

    /**
     * Builds the POST body as an alternating key/value array: {"ehr_id", mEhrID, "info", JSON
     * text}.
     */
    private String[] getSendDate()
    {
        JSONObject info = new JSONObject();
        try
        {
            String name = this.mDiseaseNameTV.getText().toString();
            String startTime = this.mStartTimeTV.getText().toString();
            // The server gets the name twice, as "name" and "title", and the start time twice, as
            // "ill_time" and "sub_title".
            info.put("name", name);
            info.put("title", name);
            info.put("ill_time", startTime);
            info.put("sub_title", startTime);
            info.put("operation_info", this.mOperationInfoTV.getText().toString());
            info.put("operation_time", this.mOperationTimeTV.getText().toString());
            info.put("status", this.mCurrentStatusTV.getText().toString());
            info.put("turnover_time", this.mBackNormalTimeTV.getText().toString());
            info.put("remarks", this.mRemarkTV.getText().toString());
        }
        catch (JSONException exception)
        {
            // Returning null here makes addOrUpdateDiseaseHistory skip the request.
            return null;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add("ehr_id");
        params.add(this.mEhrID);
        params.add("info");
        params.add(NBSJSONObjectInstrumentation.toString(info));
        return params.toArray(new String[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any OK result marks the entry modified, even if the text came back
        // unchanged.
        if (resultCode == RESULT_OK)
        {
            this.mChildItemModified = true;
            String text = data.getStringExtra("ARG_NEW_TEXT_INFO");
            // These codes match the ones onDiseaseNameClick, onOperationInfoClick,
            // onCurrentStatusClick and onRemarkClick pass to NV.or; any other OK code sets the
            // flag but fills no field.
            if (requestCode == 1536)
                this.mDiseaseNameTV.setText(text);
            else if (requestCode == 1538)
                this.mOperationInfoTV.setText(text);
            else if (requestCode == 1540)
                this.mCurrentStatusTV.setText(text);
            else if (requestCode == 1542)
                this.mRemarkTV.setText(text);
        }
        else
        {
            // A cancelled edit reaches only the superclass, so it neither changes a field nor
            // marks the entry modified.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @ClickResponder(id = 2131625177)
    protected void onBackNormalClick(View view)
    {
        getCanendarDataStr(this.mBackNormalTimeTV);
    }

    @Override
    public void onBackPressed()
    {
        // With unsaved changes, back opens a confirm dialog whose buttons DialogFinishListener
        // handles; otherwise the activity leaves at once.
        if (this.mChildItemModified)
        {
            DialogFinishListener dialogFinishListener = new DialogFinishListener(this);
            showDialog(new AlertDialogFragment().setTitle("确认").setMessage("您有未提交的修改，确认返回？").setButtons("确定", "取消").setOnButtonClickListener(dialogFinishListener), "");
        }
        else
        {
            super.onBackPressed();
        }
    }

    @ClickResponder(id = 2131625174)
    protected void onCurrentStatusClick(View view)
    {
        // Sends the current text as "ARG_OLD_INFO" with request code 1540, which onActivityResult
        // routes back to mCurrentStatusTV.
        NV.or(this, 1540, SingleEditTextModifyLayoutActivity.class, "ARG_ACTIVITY_TITLE", "目前状态", "ARG_OLD_INFO", this.mCurrentStatusTV.getText(), "ARG_ACTIVITY_HINT", "请输入目前状态");
    }

    @ClickResponder(id = 2131625166)
    protected void onDiseaseNameClick(View view)
    {
        // Request code 1536 routes the edited text back to mDiseaseNameTV.
        NV.or(this, 1536, SingleEditTextModifyLayoutActivity.class, "ARG_ACTIVITY_TITLE", "疾病/外伤名称", "ARG_OLD_INFO", this.mDiseaseNameTV.getText(), "ARG_ACTIVITY_HINT", "请输入疾病/外伤名称");
    }

    @ClickResponder(id = 2131625168)
    protected void onDiseaseStartTimeClick(View view)
    {
        getCanendarDataStr(this.mStartTimeTV);
    }

    @ClickResponder(id = 2131625172)
    protected void onOperatioTimeClick(View view)
    {
        getCanendarDataStr(this.mOperationTimeTV);
    }

    @ClickResponder(id = 2131625170)
    protected void onOperationInfoClick(View view)
    {
        // Request code 1538 routes the edited text back to mOperationInfoTV.
        NV.or(this, 1538, SingleEditTextModifyLayoutActivity.class, "ARG_ACTIVITY_TITLE", "手术名称", "ARG_OLD_INFO", this.mOperationInfoTV.getText(), "ARG_ACTIVITY_HINT", "请输入手术名称");
    }

    @ClickResponder(id = 2131625179)
    protected void onRemarkClick(View view)
    {
        // Request code 1542 routes the edited text back to mRemarkTV.
        NV.or(this, 1542, SingleEditTextModifyLayoutActivity.class, "ARG_ACTIVITY_TITLE", "备注", "ARG_OLD_INFO", this.mRemarkTV.getText(), "ARG_ACTIVITY_HINT", "请输入备注");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void fetchDiseaseHistoryInfo()
    {
        // Example: type "present_illness_v2" gives
        // ".../health_archive/present_illness_v2/<mDiseaseHistoryID>/detail/?ehr_id=<mEhrID>",
        // parsed as a SurgeryRecord.
        String url = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/detail/?ehr_id=%s", this.mRecordType, this.mDiseaseHistoryID, this.mEhrID);
        getScheduler().sendBlockOperation(this, new ObjectRequest(url, SurgeryRecord.class, new DiseaseHistoryLoadListener(this)), getString(R.string.loading));
    }

    /**
     * Calls setText directly instead of setTime, so loaded values are not counted as user changes.
     */
    final void updateView(SurgeryRecord record)
    {
        this.mDiseaseNameTV.setText(record.info.mName);
        this.mStartTimeTV.setText(record.info.mIllTime);
        this.mOperationInfoTV.setText(record.info.mOperationInfo);
        this.mOperationTimeTV.setText(record.info.mOperationTime);
        this.mCurrentStatusTV.setText(record.info.mStatus);
        this.mBackNormalTimeTV.setText(record.info.mTurnOverTime);
        this.mRemarkTV.setText(record.info.mRemarks);
    }

    /**
     * Save response parsed from the JSON keys "error_msg", "id" and "success".
     */
    public static class SaveResult
    {

        @JsonField(key = "error_msg")
        public String mErrorMsg;

        @JsonField(key = "id")
        public String mHistoryID;

        @JsonField(key = "success")
        public boolean mIsSuccess;
    }
}
