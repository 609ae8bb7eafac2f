/*
 * Shows and edits one patient's basic record for a single EHR id: sex, birthday, height, weight,
 * marital status, childbirth, pregnancy and due date. When the view is created, it fetches the
 * profile from the server if the network is up, or otherwise reads cached JSON from the local Ehr
 * table, and fills the view holder through updateBasicInfoView. Row clicks open date pickers,
 * number pickers or choice dialogs whose listener objects receive this fragment; pending edits
 * live in basicInfoModifyItem. Each onPause flattens those edits into key/value pairs and posts
 * them in one request. The childbirth and pregnancy rows are shown only when
 * shouldShowPregnantInfo accepts the profile.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.PatientProfile;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.greenDao.Ehr;
import me.garsavio.support.greenDao.EhrDao;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.ChoiceDialogFragment;
import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This layout name must match the name that the processor's layoutResource resolves.
 */
@ContentView(idStr = "fragment_patient_basic_info")
public class BasicInfoFragment extends CYBaseClinicFragment {

    /**
     * Body of the update POST reply; only the success flag is mapped from the JSON.
     */
    public static class UpdateResponse {
        @JsonField(key = "success")
        public boolean mIsSuccess;
    }

    /**
     * Set from the argument bundle by the processor and set again directly in onCreate.
     */
    @IntentArgs(key = "ARG_EHR_ID")
    String mEhrId;
    /**
     * Borrowed from the host activity in onCreate; loadLocalBasicInfo queries it.
     */
    EhrDao mEhrDao;
    /**
     * Null until a fetch or a local load sets it; the height and weight handlers and
     * updatePregnantView all check for null before reading it.
     */
    PatientProfile mHealthPersonalDetail;
    BasicInfoViewHolder mBasicInfoViewHolder = new BasicInfoViewHolder();
    /**
     * Pending edits: getBasicInfoSendData sends only string fields that are non-empty and numbers
     * that are greater than zero.
     */
    public BasicInfoModifyItem basicInfoModifyItem = new BasicInfoModifyItem();

    /**
     * Returns true only when all of these hold: the birth date is non-empty and parses as
     * yyyy-MM-dd, sex is "f", marital status equals "已婚", and the birth date is at least 18 years
     * before now. Any null argument, or a parse failure, yields false.
     */
    public static boolean shouldShowPregnantInfo(String borthTime, String sex, String maritalStatus) {
        boolean showPregnantLayout = false;
        if (!TextUtils.isEmpty(borthTime) && sex != null) {
            if (sex.equals("f") && maritalStatus != null && maritalStatus.equals("已婚")) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());
                // The cutoff keeps the current time of day, while the parsed birth date is
                // midnight. So someone born exactly 18 years ago today passes the <= test, and
                // someone born one day later fails it.
                now.add(Calendar.YEAR, -18);

                Calendar born = Calendar.getInstance();
                try {
                    born.setTime(df.parse(borthTime));
                    showPregnantLayout = born.getTime().getTime() <= now.getTime().getTime();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return showPregnantLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a non-null arguments bundle; the value read here replaces whatever the
        // processor set.
        this.mEhrId = getArguments().getString("ARG_EHR_ID");
        // The cast means this fragment can only be hosted by a PatientHealthArchiveActivity.
        this.mEhrDao = ((PatientHealthArchiveActivity) getActivity()).mEhrDao;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.mBasicInfoViewHolder.initViewHolder(rootView);
        // With an empty id, only a toast is shown, so mHealthPersonalDetail stays null and later
        // handlers fall back to their defaults.
        if (TextUtils.isEmpty(this.mEhrId)) {
            showToast(R.string.empty_ehr);
        } else if (NetworkUtils.getNetworkState(getContext())) {
            fetchBasicInfo();
        } else {
            loadLocalBasicInfo();
        }
    }

    /**
     * Returns true only if a row for mEhrId exists and its JSON yields a non-null profile;
     * unique() expects at most one matching row. A null profile installs an empty one without
     * touching the view, and a JSON error leaves the field unchanged.
     */
    private boolean loadLocalBasicInfo() {
        Ehr ehr = this.mEhrDao.queryBuilder().where(EhrDao.Properties.EhrID.eq(this.mEhrId)).unique();
        if (ehr == null) {
            return false;
        }
        String basicInfoJson = ehr.getBasicInfoJson();
        boolean loadLocalBasicInfo = false;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(basicInfoJson);
            PatientProfile healthPersonalDetail = (PatientProfile) new PatientProfile().fromJSONObject(jsonObject);
            if (healthPersonalDetail != null) {
                this.mHealthPersonalDetail = healthPersonalDetail;
                updateBasicInfoView(this.mHealthPersonalDetail);
                loadLocalBasicInfo = true;
            } else {
                this.mHealthPersonalDetail = new PatientProfile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadLocalBasicInfo;
    }

    @ClickResponder(id = R.id.basic_info_birthday_layout)
    protected void onAgeLayoutClick(View view) {
        // If the displayed birthday text does not parse, for example while the row is still empty,
        // the calendar stays at today and the picker opens there.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(df.parse(this.mBasicInfoViewHolder.birthdayTV.getText().toString()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new BirthDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Prevents choosing a future birthday; the cap is skipped on API levels below HONEYCOMB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        dialog.show();
    }

    @ClickResponder(id = R.id.basic_info_sex_layout)
    protected void onGenderLayoutClick(View view) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
        dialogFragment.addButton(R.drawable.icon_male, getString(R.string.male));
        dialogFragment.addButton(R.drawable.icon_female, getString(R.string.female));
        dialogFragment.setTitle("您的性别？");
        dialogFragment.setOnButtonClickListener(new SexDialogListener(this));
        showDialog(dialogFragment, "");
    }

    @ClickResponder(idStr = "basic_info_height_layout")
    void onHeightClick(View v) {
        // Starts at the stored height cut to an int, or at 160 when there is no profile or no
        // positive height. It is padded to three digits, so 72 becomes "072", the same width as
        // the "299" and "000" strings passed with it.
        int height = this.mHealthPersonalDetail != null && this.mHealthPersonalDetail.mUserInfo.height > 0.0d ? (int) this.mHealthPersonalDetail.mUserInfo.height : 160;
        NumberPickerDialog dialog = new HeightPickerDialog(this, getActivity(), "", "299", "000", String.format("%03d", Integer.valueOf(height)));
        dialog.setTitle(getString(R.string.height) + "(cm)");
        dialog.show();
    }

    @ClickResponder(idStr = "basic_info_weight_layout")
    void onWeightClick(View v) {
        // Same rule as height, with a default of 60; for example, 58.7 kg starts the picker at
        // "058".
        int weight = this.mHealthPersonalDetail != null && this.mHealthPersonalDetail.mUserInfo.weight > 0.0d ? (int) this.mHealthPersonalDetail.mUserInfo.weight : 60;
        NumberPickerDialog dialog = new WeightPickerDialog(this, getActivity(), "", "299", "000", String.format("%03d", Integer.valueOf(weight)));
        dialog.setTitle(getString(R.string.weight) + "(kg)");
        dialog.show();
    }

    @ClickResponder(idStr = "basic_info_marriage_layout")
    void onMarriageClick(View v) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
        dialogFragment.addButton(getString(R.string.comment_married));
        dialogFragment.addButton(getString(R.string.comment_unmarried));
        dialogFragment.setTitle(getString(R.string.comment_marital_status));
        dialogFragment.setOnButtonClickListener(new MarriageDialogListener(this));
        showDialog(dialogFragment, "");
    }

    @ClickResponder(idStr = "basic_info_has_given_birth_layout")
    void onGivenBirthClick(View v) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
        dialogFragment.addButton(getString(R.string.yes));
        dialogFragment.addButton(getString(R.string.no));
        dialogFragment.setTitle(getString(R.string.had_children_status));
        dialogFragment.setOnButtonClickListener(new GivenBirthDialogListener(this));
        showDialog(dialogFragment, "");
    }

    @ClickResponder(idStr = "basic_info_is_pregnant_layout")
    void onPregnantClick(View v) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
        dialogFragment.addButton(getString(R.string.yes));
        dialogFragment.addButton(getString(R.string.no));
        dialogFragment.setTitle(getString(R.string.pregnant_status));
        dialogFragment.setOnButtonClickListener(new PregnantDialogListener(this));
        showDialog(dialogFragment, "");
    }

    @ClickResponder(idStr = "basic_info_due_date_layout")
    void onDueDateClick(View v) {
        // Unlike the birthday parser, no Locale is given here, so the platform default format
        // locale applies.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(df.parse(this.mBasicInfoViewHolder.dueDateTV.getText().toString()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DueDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The calendar is reused for the upper bound, ten months from now. The lower bound is one
        // second before the current time, so any date earlier than today cannot be picked.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, 10);
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private void fetchBasicInfo() {
        getScheduler().sendOperation(new ObjectRequest(String.format("/ehr/%s/primary_doctor/personal_record/detail/", this.mEhrId), PatientProfile.class, new LoadPersonalDetailCallback(this, getActivity())));
    }

    /**
     * SaveEhrRunnable runs on a newly started thread rather than on the caller's thread.
     */
    final void updateLocalDB() {
        new Thread(new SaveEhrRunnable(this)).start();
    }

    /**
     * Fields that are empty or not positive leave the current text untouched. Height and weight
     * are truncated, so 172.9 shows "172cm". updatePregnantView reads mHealthPersonalDetail, not
     * this argument, so that field must be set before this call, as loadLocalBasicInfo does.
     */
    final void updateBasicInfoView(PatientProfile healthPersonalDetail) {
        PatientProfile.UserInfo userInfo = healthPersonalDetail.mUserInfo;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.sex)) {
                // Any non-empty value other than "m" is shown as female.
                this.mBasicInfoViewHolder.sexTV.setText((userInfo.sex.equals("m") ? 1 : 0) != 0 ? R.string.male : R.string.female);
            }
            if (!TextUtils.isEmpty(userInfo.bornTime)) {
                this.mBasicInfoViewHolder.birthdayTV.setText(userInfo.bornTime);
            }
            if (userInfo.height > 0.0d) {
                this.mBasicInfoViewHolder.heightTV.setText(Integer.toString((int) userInfo.height) + "cm");
            }
            if (userInfo.weight > 0.0d) {
                this.mBasicInfoViewHolder.weightTV.setText(Integer.toString((int) userInfo.weight) + "kg");
            }
            if (!TextUtils.isEmpty(userInfo.married)) {
                this.mBasicInfoViewHolder.marriageTV.setText(userInfo.married);
            }
            updatePregnantView();
        }
    }

    /**
     * Visible branch: shows the childbirth and pregnancy rows and maps "0" to no and "1" to yes;
     * other values leave the text unchanged. The due-date row is shown only when pregnant is "1"
     * and a due date exists; otherwise its visibility is left as it was. Does nothing while the
     * profile is null.
     */
    final void updatePregnantView() {
        if (this.mHealthPersonalDetail != null) {
            PatientProfile.UserInfo userInfo = this.mHealthPersonalDetail.mUserInfo;
            if (shouldShowPregnantInfo(userInfo.bornTime, userInfo.sex, userInfo.married)) {
                this.mBasicInfoViewHolder.hasGivenBirthLayout.setVisibility(View.VISIBLE);
                this.mBasicInfoViewHolder.pregnantLayout.setVisibility(View.VISIBLE);
                if (userInfo.hasChild != null) {
                    if (userInfo.hasChild.equals("0")) {
                        this.mBasicInfoViewHolder.givenBirthTV.setText(R.string.no);
                    } else if (userInfo.hasChild.equals("1")) {
                        this.mBasicInfoViewHolder.givenBirthTV.setText(R.string.yes);
                    }
                }
                this.mBasicInfoViewHolder.pregnantLayoutDivider.setVisibility(View.VISIBLE);
                this.mBasicInfoViewHolder.pregnantLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userInfo.pregnant)) {
                    if (userInfo.pregnant.equals("0")) {
                        this.mBasicInfoViewHolder.pregnantTV.setText(R.string.no);
                    } else if (userInfo.pregnant.equals("1")) {
                        this.mBasicInfoViewHolder.pregnantTV.setText(R.string.yes);
                    }
                }
                // Both returns skip the hide-and-clear block below, which runs only when
                // shouldShowPregnantInfo is false.
                if ("1".equals(userInfo.pregnant) && !TextUtils.isEmpty(userInfo.dueDate)) {
                    this.mBasicInfoViewHolder.dueDateLayoutDivider.setVisibility(View.VISIBLE);
                    this.mBasicInfoViewHolder.dueDateLayout.setVisibility(View.VISIBLE);
                    this.mBasicInfoViewHolder.dueDateTV.setText(userInfo.dueDate);
                    return;
                }
                return;
            }
            this.mBasicInfoViewHolder.hasGivenBirthLayout.setVisibility(View.GONE);
            this.mBasicInfoViewHolder.pregnantLayout.setVisibility(View.GONE);
            this.mBasicInfoViewHolder.pregnantLayoutDivider.setVisibility(View.GONE);
            this.mBasicInfoViewHolder.pregnantLayout.setVisibility(View.GONE);
            this.mBasicInfoViewHolder.dueDateLayoutDivider.setVisibility(View.GONE);
            this.mBasicInfoViewHolder.dueDateLayout.setVisibility(View.GONE);
            // Setting these to empty keeps them out of getBasicInfoSendData, so hidden rows never
            // send stale childbirth, pregnancy or due-date values.
            this.basicInfoModifyItem.mGivenBirth = "";
            this.basicInfoModifyItem.mPregnant = "";
            this.basicInfoModifyItem.mDueDate = "";
        }
    }

    private void updateBasicInfo() {
        String[] data = getBasicInfoSendData();
        // When no edits are pending, no request is sent.
        if (data.length > 0) {
            getScheduler().sendOperation(new ObjectRequest(String.format("/ehr/v2/ehr_basic_data/%s/update_by_doctor/", this.mEhrId), UpdateResponse.class, data, HttpMethod.POST, new SaveResultCallback(this)));
        }
    }

    /**
     * Builds a flat array that alternates key and value. For example, a height of 170 plus a
     * marriage value gives ["height","170","married",value]. Null or empty strings and
     * non-positive height or weight are skipped.
     */
    private String[] getBasicInfoSendData() {
        List<String> info = new ArrayList<>();
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mSex)) {
            info.add("sex");
            info.add(this.basicInfoModifyItem.mSex);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mBirthDay)) {
            info.add("born_time");
            info.add(this.basicInfoModifyItem.mBirthDay);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mHeadImage)) {
            info.add("image");
            info.add(this.basicInfoModifyItem.mHeadImage);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mIdentityCard)) {
            info.add("identity_card");
            info.add(this.basicInfoModifyItem.mIdentityCard);
        }
        if (this.basicInfoModifyItem.mHeight > 0) {
            info.add("height");
            info.add(Integer.toString(this.basicInfoModifyItem.mHeight));
        }
        if (this.basicInfoModifyItem.mWeight > 0) {
            info.add("weight");
            info.add(Integer.toString(this.basicInfoModifyItem.mWeight));
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mMarriage)) {
            info.add("married");
            info.add(this.basicInfoModifyItem.mMarriage);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mGivenBirth)) {
            info.add("has_child");
            info.add(this.basicInfoModifyItem.mGivenBirth);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mPregnant)) {
            info.add("pregnant");
            info.add(this.basicInfoModifyItem.mPregnant);
        }
        if (!TextUtils.isEmpty(this.basicInfoModifyItem.mDueDate)) {
            info.add("due_date");
            info.add(this.basicInfoModifyItem.mDueDate);
        }
        return (String[]) info.toArray(new String[info.size()]);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause posts whatever basicInfoModifyItem holds; the item is not reset here, so the
        // same edits are sent again on the next pause.
        updateBasicInfo();
    }
}
