/*
 * Shows and edits a patient's habit record (drink, smoke, meals, sleep, toilet and drug entries)
 * inside PatientHealthArchiveActivity, whose EhrDao and type it reaches through casts of the host
 * activity. onCreate reads the record id. initView then fills the rows either from the
 * HabitHistory JSON cached in the local Ehr table when there is no network, or through a network
 * request handled by a callback built with this fragment, and it attaches tap listeners from
 * HabitClickListenerFactory. initHabitInfoView turns a HabitHistory into text and shows or hides
 * detail rows based on each top-level answer. Edited text comes back through onActivityResult and
 * marks habitPageUnsaved, and updateHabit posts the TextViews' current text to the server.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.HabitHistory;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.greenDao.Ehr;
import me.garsavio.support.greenDao.EhrDao;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_patient_habit_info)
public class HabitFragment extends CYBaseClinicFragment {
    /**
     * Every confirmed edit in onActivityResult sets this to true, and nothing in this class sets
     * it back to false. It is public so that other classes can read it.
     */
    public boolean habitPageUnsaved = false;

    @ViewBinding(id = R.id.health_habit_info_drink_layout)
    protected LinearLayout drinkLayout;
    @ViewBinding(id = R.id.health_habit_info_drink_consumption_layout)
    protected LinearLayout drinkConsumptionLayout;
    @ViewBinding(id = R.id.health_habit_info_drink_years_layout)
    protected LinearLayout drinkYearsLayout;
    @ViewBinding(id = R.id.health_habit_info_smoke_layout)
    protected LinearLayout smokeLayout;
    @ViewBinding(id = R.id.health_habit_info_smoke_count_layout)
    protected LinearLayout smokeCntLayout;
    @ViewBinding(id = R.id.health_habit_info_smoke_years_layout)
    protected LinearLayout smokeYearsLayout;
    @ViewBinding(id = R.id.health_habit_info_meals_layout)
    protected LinearLayout mealsLayout;
    @ViewBinding(id = R.id.health_habit_info_sleep_layout)
    protected LinearLayout sleepLayout;
    @ViewBinding(id = R.id.health_habit_info_sleep_length_layout)
    protected LinearLayout sleepLengthLayout;
    @ViewBinding(id = R.id.health_habit_info_sleep_irregular_layout)
    protected LinearLayout sleepIrregularReasonLayout;
    @ViewBinding(id = R.id.health_habit_info_toilet_layout)
    protected LinearLayout toiletLayout;
    @ViewBinding(id = R.id.health_habit_info_toilet_unusual_layout)
    protected LinearLayout toiletUnusualSymptomsLayout;
    @ViewBinding(id = R.id.health_habit_info_drugs_layout)
    protected LinearLayout drugLayout;

    @ViewBinding(id = R.id.drink_tv)
    protected TextView drinkTV;
    @ViewBinding(id = R.id.health_habit_info_drink_consumption_divider)
    protected View drinkConsumptionDivider;
    @ViewBinding(id = R.id.drink_consumption_tv)
    protected TextView drinkConsumptionTV;
    @ViewBinding(id = R.id.health_habit_info_drink_years_divider)
    protected View drinkYearsDivider;
    @ViewBinding(id = R.id.drink_years_tv)
    protected TextView drinkYearsTV;
    @ViewBinding(id = R.id.smoke_tv)
    protected TextView smokeTV;
    @ViewBinding(id = R.id.health_habit_info_smoke_count_divider)
    protected View smokeCntDivider;
    @ViewBinding(id = R.id.smoke_count_tv)
    protected TextView smokeCntTV;
    @ViewBinding(id = R.id.health_habit_info_smoke_years_divider)
    protected View smokeYearsDivider;
    @ViewBinding(id = R.id.smoke_years_tv)
    protected TextView smokeYearsTV;
    @ViewBinding(id = R.id.meals_tv)
    protected TextView mealsTV;
    @ViewBinding(id = R.id.sleep_tv)
    protected TextView sleepTV;
    @ViewBinding(id = R.id.health_habit_info_sleep_length_divider)
    protected View sleepLengthDivider;
    @ViewBinding(id = R.id.sleep_length_tv)
    protected TextView sleepLengthTV;
    @ViewBinding(id = R.id.health_habit_info_sleep_irregular_reason_divider)
    protected View sleepIrregularReasonDivider;
    @ViewBinding(id = R.id.sleep_irregular_reason_tv)
    protected TextView sleepIrregularReasonTV;
    @ViewBinding(id = R.id.toilet_tv)
    protected TextView toiletTV;
    @ViewBinding(id = R.id.health_habit_info_toilet_unusual_divider)
    protected View toiletUnusualDivider;
    @ViewBinding(id = R.id.toilet_unusual_symptoms_tv)
    protected TextView toiletUnusualSymptomsTV;
    @ViewBinding(id = R.id.drugs_tv)
    protected TextView drugTV;

    /**
     * The record id serves as the local database key, the GET query parameter and the POST ehr_id.
     * onCreate replaces it with the argument value, which may be null, and TextUtils.isEmpty in
     * initView treats null and empty alike.
     */
    private String mEhrId = "";
    /**
     * Taken from the host activity rather than created here, so the fragment and the activity
     * share one DAO.
     */
    EhrDao mEhrDao;
    /**
     * Holds the last HabitHistory that was rendered; loadLocalHabitInfo sets it before drawing the
     * views.
     */
    HabitHistory mHabitInfo;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The arguments are expected to carry ARG_EHR_ID; Bundle.getString returns null when the
        // key is absent.
        Bundle args = this.getArguments();
        mEhrId = args.getString("ARG_EHR_ID");
        // The cast requires the host to be PatientHealthArchiveActivity; any other host throws
        // ClassCastException here.
        mEhrDao = ((PatientHealthArchiveActivity)this.getActivity()).mEhrDao;
    }

    @Override
    public void initView(View view){
        super.initView(view);
        // With no record id, nothing is loaded and no row gets a click listener, so the page keeps
        // its layout defaults.
        if (!TextUtils.isEmpty(this.mEhrId)) {
            // Without network, fall back to the habit info cached in the local database
            if (!NetworkUtils.getNetworkState(this.getContext())) {
                this.loadLocalHabitInfo();
            } else {
                this.fetchHabitInfo();
            }

            // Listeners are attached after the load call in both branches, whether or not any data
            // was found.
            this.addOnClickListenerForHabitView();
        }
    }

    private boolean loadLocalHabitInfo() {
        // Looks up the cached Ehr row by id; unique expects at most one match and yields null when
        // there is none.
        Ehr ehrobj = this.mEhrDao.queryBuilder().where(EhrDao.Properties.EhrID.eq(this.mEhrId)).unique();
        String habitJson;
        // Stays false for a missing row, a JSONException or a null parse result; it becomes true
        // only after the views are drawn.
        boolean loadSucceed =  false;
        if (ehrobj != null) {
            habitJson = ehrobj.getHabitJson();

            try {
                // Parses the cached habit JSON. A malformed string throws JSONException, which is
                // only printed, so the views keep whatever they showed before.
                JSONObject habitObject = NBSJSONObjectInstrumentation.init(habitJson);
                HabitHistory habitInfo = (HabitHistory) new HabitHistory().fromJSONObject(habitObject);
                if (habitInfo != null) {
                    this.mHabitInfo = habitInfo;
                    this.initHabitInfoView(this.mHabitInfo);
                    loadSucceed = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return loadSucceed;
    }

    private void fetchHabitInfo(){
        // The %s places mEhrId into the query as it is; for example, the id abc123 gives
        // ...habit/?ehr_id=abc123.
        String url = String.format("/ehr/emr/primary_doctor/personal_record/habit/?ehr_id=%s", this.mEhrId);
        // The response is parsed as HabitHistory and handed to HabitInfoLoadCallback, which is
        // constructed with this fragment.
        ObjectRequest httpConn = new ObjectRequest(url, HabitHistory.class, new HabitInfoLoadCallback(this));
        this.getScheduler().sendOperation(httpConn);
    }

    final void updateLocalDB() {
        // Each call starts a new thread running a HabitSaveRunnable built with this fragment. The
        // caller neither waits for it nor learns when it ends, and two quick calls run two threads
        // at once.
        Thread subThread = new Thread(new HabitSaveRunnable(this));
        subThread.start();
    }

    /**
     * Requires habitInfo.habitItem to be non-null. A category whose top-level value is empty is
     * skipped, so its text and the visibility of its detail rows keep what they had. Detail text
     * is written only when non-empty, so an older value stays in the TextView and getHabitSendData
     * later sends it.
     */
    final void initHabitInfoView(HabitHistory habitInfo) {
        String string = habitInfo.habitItem.drink;
        if(!TextUtils.isEmpty(string)) {
            this.drinkTV.setText(string);
            // Drink details appear only when the answer exactly equals the localized usual or
            // everyday string; for example, a value equal to neither hides both detail rows and
            // their dividers.
            if(!string.equals(this.getString(R.string.usual)) && !string.equals(this.getString(R.string.everyday))) {
                this.drinkConsumptionLayout.setVisibility(View.GONE);
                this.drinkConsumptionDivider.setVisibility(View.GONE);
                this.drinkYearsLayout.setVisibility(View.GONE);
                this.drinkYearsDivider.setVisibility(View.GONE);
            } else {
                if(!TextUtils.isEmpty(habitInfo.habitItem.drinkConsumption)) {
                    this.drinkConsumptionTV.setText(habitInfo.habitItem.drinkConsumption);
                }

                if(!TextUtils.isEmpty(habitInfo.habitItem.drinkYears)) {
                    this.drinkYearsTV.setText(habitInfo.habitItem.drinkYears);
                }

                this.drinkConsumptionLayout.setVisibility(View.VISIBLE);
                this.drinkConsumptionDivider.setVisibility(View.VISIBLE);
                this.drinkYearsLayout.setVisibility(View.VISIBLE);
                this.drinkYearsDivider.setVisibility(View.VISIBLE);
            }
        }

        string = habitInfo.habitItem.smoke;
        if(!TextUtils.isEmpty(string)) {
            this.smokeTV.setText(string);
            // Only an answer equal to the yes string shows the count and years rows; any other
            // non-empty answer hides them.
            if(string.equals(this.getString(R.string.yes))) {
                if(!TextUtils.isEmpty(habitInfo.habitItem.daySmoke)) {
                    this.smokeCntTV.setText(habitInfo.habitItem.daySmoke);
                }

                if(!TextUtils.isEmpty(habitInfo.habitItem.smokeYear)) {
                    this.smokeYearsTV.setText(habitInfo.habitItem.smokeYear);
                }

                this.smokeCntLayout.setVisibility(View.VISIBLE);
                this.smokeCntDivider.setVisibility(View.VISIBLE);
                this.smokeYearsLayout.setVisibility(View.VISIBLE);
                this.smokeYearsDivider.setVisibility(View.VISIBLE);
            } else {
                this.smokeCntLayout.setVisibility(View.GONE);
                this.smokeCntDivider.setVisibility(View.GONE);
                this.smokeYearsLayout.setVisibility(View.GONE);
                this.smokeYearsDivider.setVisibility(View.GONE);
            }
        }

        if(!TextUtils.isEmpty(habitInfo.habitItem.meals)) {
            this.mealsTV.setText(habitInfo.habitItem.meals);
        }

        string = habitInfo.habitItem.sleep;
        if(!TextUtils.isEmpty(string)) {
            this.sleepTV.setText(string);
            // An answer equal to the no string shows both the sleep length and the irregular
            // reason. Any other answer keeps the sleep length visible and hides only the reason
            // row.
            if(string.equals(getString(R.string.no))) {
                if(!TextUtils.isEmpty(habitInfo.habitItem.sleepTime)) {
                    this.sleepLengthTV.setText(habitInfo.habitItem.sleepTime);
                }

                if(!TextUtils.isEmpty(habitInfo.habitItem.sleepIrregularReason)) {
                    this.sleepIrregularReasonTV.setText(habitInfo.habitItem.sleepIrregularReason);
                }

                this.sleepLengthLayout.setVisibility(View.VISIBLE);
                this.sleepLengthDivider.setVisibility(View.VISIBLE);
                this.sleepIrregularReasonLayout.setVisibility(View.VISIBLE);
                this.sleepIrregularReasonDivider.setVisibility(View.VISIBLE);
            } else {
                this.sleepLengthLayout.setVisibility(View.VISIBLE);
                this.sleepLengthDivider.setVisibility(View.VISIBLE);
                this.sleepIrregularReasonLayout.setVisibility(View.GONE);
                this.sleepIrregularReasonDivider.setVisibility(View.GONE);
            }
        }

        string = habitInfo.habitItem.toilet;
        if(!TextUtils.isEmpty(string)) {
            this.toiletTV.setText(string);
            // As with sleep, the no answer reveals the unusual-symptoms row, which is filled from
            // toiletPerformance.
            if(string.equals(this.getString(R.string.no))) {
                if(!TextUtils.isEmpty(habitInfo.habitItem.toiletPerformance)) {
                    this.toiletUnusualSymptomsTV.setText(habitInfo.habitItem.toiletPerformance);
                }

                this.toiletUnusualSymptomsLayout.setVisibility(View.VISIBLE);
                this.toiletUnusualDivider.setVisibility(View.VISIBLE);
            } else {
                this.toiletUnusualSymptomsLayout.setVisibility(View.GONE);
                this.toiletUnusualDivider.setVisibility(View.GONE);
            }
        }

        // Meals and drug have no detail rows, so only their text is set.
        if(!TextUtils.isEmpty(habitInfo.habitItem.drug)) {
            this.drugTV.setText(habitInfo.habitItem.drug);
        }
    }

    private void addOnClickListenerForHabitView() {
        // Top-level rows use the overload that takes the host activity, and detail rows use the
        // overload that takes the TextView tied to that row. The type strings must match the keys
        // HabitClickListenerFactory recognises, spelled exactly as written here.
        this.drinkLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "drink"));
        this.drinkConsumptionLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "drink_cnt", this.drinkConsumptionTV));
        this.drinkYearsLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "drink_years", this.drinkYearsTV));
        this.smokeLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "smoke"));
        this.smokeCntLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "smoke_cnt", this.smokeCntTV));
        this.smokeYearsLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "smoke_years", this.smokeYearsTV));
        this.mealsLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "meals"));
        this.sleepLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "sleep"));
        this.sleepLengthLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "sleep_cnt", this.sleepLengthTV));
        this.sleepIrregularReasonLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "sleep_irregular_reason", this.sleepIrregularReasonTV));
        this.toiletLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "toilet"));
        this.toiletUnusualSymptomsLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType(this, "toilet_unuaual_symptoms", this.toiletUnusualSymptomsTV));
        this.drugLayout.setOnClickListener(HabitClickListenerFactory.getOnClickListenerByType((PatientHealthArchiveActivity)this.getActivity(), this, "drug"));
    }

    public void updateHabit() {
        // Sends the array from getHabitSendData with POST, parses the reply into
        // HabitUpdateResult, and passes it to HabitSaveCallback, which is built with this
        // fragment.
        ObjectRequest httpConn = new ObjectRequest("/ehr/emr/primary_doctor/personal_record/habit/", HabitFragment.HabitUpdateResult.class, this.getHabitSendData(), HttpMethod.POST, new HabitSaveCallback(this));
        this.getScheduler().sendOperation(httpConn);
    }

    private String[] getHabitSendData(){
        // Builds a flat key/value array: ehr_id, its value, habit, then the JSON text. For
        // example: ehr_id, abc123, habit, {"drink":...}.
        ArrayList dataList = new ArrayList();
        JSONObject habitJsonObject = new JSONObject();
        try {
            // Values come from the TextViews, not from mHabitInfo, so edits made through
            // onActivityResult are included. Detail rows that are hidden still contribute their
            // last text.
            habitJsonObject.put("drink", this.drinkTV.getText().toString());
            habitJsonObject.put("drink_consumption", this.drinkConsumptionTV.getText().toString());
            habitJsonObject.put("drink_years", this.drinkYearsTV.getText().toString());
            habitJsonObject.put("meals", this.mealsTV.getText().toString());
            habitJsonObject.put("smoke", this.smokeTV.getText().toString());
            habitJsonObject.put("day_smoke", this.smokeCntTV.getText().toString());
            habitJsonObject.put("smoke_year", this.smokeYearsTV.getText().toString());
            habitJsonObject.put("sleep", this.sleepTV.getText().toString());
            habitJsonObject.put("sleep_time", this.sleepLengthTV.getText().toString());
            habitJsonObject.put("sleep_irregular_reason", this.sleepIrregularReasonTV.getText().toString());
            habitJsonObject.put("toilet", this.toiletTV.getText().toString());
            habitJsonObject.put("toilet_performance", this.toiletUnusualSymptomsTV.getText().toString());
            habitJsonObject.put("drug", this.drugTV.getText().toString());
        } catch (JSONException e) {
            // On a JSONException, null is returned instead of a partial array.
            e.printStackTrace();
            return null;
        }

        dataList.add("ehr_id");
        dataList.add(this.mEhrId);
        dataList.add("habit");
        // habitJsonObject is always a JSONObject here, so the branch taken is the
        // instrumentation's toString.
        dataList.add(!(habitJsonObject instanceof JSONObject) ? habitJsonObject.toString() : NBSJSONObjectInstrumentation.toString(habitJsonObject));
        return (String[])dataList.toArray(new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed edit reads the extra and touches a field, and
        // any other result code goes to the base class unchanged. When the result is OK but the
        // request code is outside 1793 to 1799, nothing happens and super is not called.
        if(resultCode == Activity.RESULT_OK) {
            // The extra is read before the switch, so an OK result with an unlisted request code
            // still reads it.
            String changedText = data.getStringExtra("ARG_NEW_TEXT_INFO");
            switch(requestCode) {
                // Each request code maps to one detail TextView. For example, RESULT_OK with code
                // 1795 writes the returned text into the smoke count field and marks the page
                // unsaved.
                case 1793:
                    this.drinkConsumptionTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1794:
                    this.drinkYearsTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1795:
                    this.smokeCntTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1796:
                    this.smokeYearsTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1797:
                    this.sleepLengthTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1798:
                    this.sleepIrregularReasonTV.setText(changedText);
                    this.habitPageUnsaved = true;
                    break;
                case 1799:
                    this.toiletUnusualSymptomsTV.setText(changedText);
                    this.habitPageUnsaved = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Response shape for updateHabit: the JSON key success is mapped to mIsSuccess.
     */
    public static class HabitUpdateResult {
        @JsonField(key="success")
        public boolean mIsSuccess;
    }
}
