/*
 * Shows one patient's health history record, chosen by the EHR id in the fragment arguments, and
 * lets the user edit it. When the view is set up with a non-empty id, it reads the record's stored
 * JSON from the local database if there is no network, or asks the server for it otherwise. Either
 * path fills the screen through initHealthHistoryView. Add and detail screens opened by the click
 * listeners report back through onActivityResult, keyed by request code, which adds or updates a
 * row in place. Health status and family history edits are posted to the same modify endpoint,
 * with their responses parsed as StatusModifyResponse.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.greenDao.DaoManager;
import me.garsavio.support.greenDao.Ehr;
import me.garsavio.support.greenDao.EhrDao;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_patient_health_history_info)
public class HealthHistoryFragment extends CYBaseClinicFragment {

    @ViewBinding(id = R.id.health_history_info_textview_pregnancy)
    protected TextView mPregnancyTextViewTV;
    @ViewBinding(id = R.id.health_history_info_health_level_tv)
    protected TextView mHealthLevelTV;
    @ViewBinding(id = R.id.family_disease_tv)
    protected TextView mFamilyDiseaseTV;
    @ViewBinding(id = R.id.add_disease_history_tv)
    protected TextView mAddDiseaseHistoryTV;
    @ViewBinding(id = R.id.add_disease_ongoing_tv)
    protected TextView mAddDiseaseOngoingTV;
    @ViewBinding(id = R.id.add_recent_checks_tv)
    protected TextView mAddRecentChecksTV;
    @ViewBinding(id = R.id.add_allergies_tv)
    protected TextView mAddAllergiesTV;

    @ViewBinding(id = R.id.health_history_info_disease_history_layout)
    protected LinearLayout mDiseaseHistoryLayout;
    @ViewBinding(id = R.id.health_history_info_disease_ongoing_layout)
    protected LinearLayout mDiseaseOnGoingLayout;
    @ViewBinding(id = R.id.health_history_info_recent_checks_layout)
    protected LinearLayout mRecentCheckLayout;
    @ViewBinding(id = R.id.health_history_info_allergies_layout)
    protected LinearLayout mAllergiesLayout;
    @ViewBinding(id = R.id.health_history_info_health_level_layout)
    protected LinearLayout mHealthLevelLayout;

    /**
     * Set by loadLocalHealthHistory after a successful parse of the stored JSON.
     */
    MedicalHistory mHealthHistory;
    String mEhrId = "";
    /**
     * Taken from the hosting activity in onCreate rather than opened here.
     */
    EhrDao mEhrDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing ARG_EHR_ID gives null, which the isEmpty
        // check in initView treats like an empty id.
        mEhrId = getArguments().getString("ARG_EHR_ID");
        // The cast ties this fragment to PatientHealthArchiveActivity; hosting it in any other
        // activity throws ClassCastException.
        mEhrDao = ((PatientHealthArchiveActivity) getActivity()).mEhrDao;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // With an empty id nothing is loaded and no click listeners are attached, so the screen
        // stays inert.
        if (!TextUtils.isEmpty(mEhrId)) {
            // Offline goes to the stored copy; online always fetches from the server and does not
            // read the database first.
            if (!NetworkUtils.getNetworkState(getContext())) {
                loadLocalHealthHistory();
            } else {
                fetchHealthHistory();
            }
            addOnClickListenerForHeathHistoryView();
        }
    }

    private void initDao() {
        mEhrDao = DaoManager.getDaoSession(getContext(), "GarsavioClinicDB").getEhrDao();
    }

    private void fetchHealthHistory() {
        // The id is inserted into the query string as-is. HealthHistoryResponseListener receives
        // the reply parsed into MedicalHistory.
        String url = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/?ehr_id=%s", mEhrId);
        getScheduler().sendOperation(new ObjectRequest(url, MedicalHistory.class, new HealthHistoryResponseListener(this)));
    }

    /**
     * Rows are appended to the four list layouts without removing existing children. Status text
     * and pregnancy visibility are always set. Each section is skipped when its object is null.
     */
    final void initHealthHistoryView(MedicalHistory healthHistory) {
        //健康状况
        mHealthLevelTV.setText(healthHistory.mHealthStatus);
        //既往病史
        if (healthHistory.mPastHistory != null) {
            for (MedicalHistory.HistoryItem item : healthHistory.mPastHistory.childItems) {
                addHealthHistoryItem(item, "past_history_v2");
            }
        }

        //现患疾病

        if (healthHistory.mPresentIllness != null) {
            for (MedicalHistory.HistoryItem item : healthHistory.mPresentIllness.childItems) {
                addHealthHistoryItem(item, "present_illness_v2");
            }
        }

        //近期体检
        if (healthHistory.mBadChecks != null) {
            for (MedicalHistory.HistoryItem item : healthHistory.mBadChecks.childItems) {
                addHealthHistoryItem(item, "checks_v2");
            }
        }

        //过敏史
        if (healthHistory.mAllergicHistory != null) {
            for (MedicalHistory.HistoryItem item : healthHistory.mAllergicHistory.childItems) {
                addHealthHistoryItem(item, "allergic_history_v2");
            }
        }

        //家族病史
        if (healthHistory.mFamilyHistory != null) {
            // Family history text changes only when the section is present, so the view keeps its
            // layout default otherwise.
            mFamilyDiseaseTV.setText(healthHistory.mFamilyHistory.text);
        }

        //怀孕史
        mPregnancyTextViewTV.setVisibility(healthHistory.showPregnancyHistory ? View.VISIBLE : View.GONE);

    }

    /**
     * Inflates one row, gives it the item id as its view id so updateHealthHistoryItem can find it
     * later, and fills the title and subtitle. A non-numeric item.id throws NumberFormatException.
     * getLayoutByType and getItemDetailClickListenerByType accept the same four types, so each
     * added row gets a listener and a divider. Example: two past-history items leave row, divider,
     * row, divider in mDiseaseHistoryLayout.
     */
    private void addHealthHistoryItem(MedicalHistory.HistoryItem item, String type) {
        LinearLayout diseaseLayout = getLayoutByType(type);
        if (diseaseLayout != null) {
            LinearLayout single = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.health_history_single_item, null);
            single.setId(Integer.parseInt(item.id));
            diseaseLayout.addView(single);
            TextView titleTV = (TextView) single.findViewById(R.id.title_tv);
            titleTV.setText(item.title);
            TextView subtitleTV = (TextView) single.findViewById(R.id.subtitle_tv);
            subtitleTV.setText(item.subTitle);
            View.OnClickListener listener = getItemDetailClickListenerByType(item, type);
            if (listener != null) {
                single.setOnClickListener(listener);
                LinearLayout divider = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.health_history_item_divider, null);
                diseaseLayout.addView(divider);
            }
        }
    }

    /**
     * Maps a type key to its section layout; any other key gives null, which turns add and update
     * into no-ops.
     */
    private LinearLayout getLayoutByType(String type) {
        LinearLayout diseaseLayout = null;
        if (type.equals("past_history_v2")) {//既往病史
            diseaseLayout = mDiseaseHistoryLayout;
        } else if (type.equals("present_illness_v2")) {//现患疾病
            diseaseLayout = mDiseaseOnGoingLayout;
        } else if (type.equals("checks_v2")) {//近期体检
            diseaseLayout = mRecentCheckLayout;
        } else if (type.equals("allergic_history_v2")) {//过敏史
            diseaseLayout = mAllergiesLayout;
        }
        return diseaseLayout;
    }

    /**
     * Builds the detail listener for an existing row, handing it both this fragment and the item;
     * an unknown type gives null.
     */
    private View.OnClickListener getItemDetailClickListenerByType(MedicalHistory.HistoryItem item, String type) {
        View.OnClickListener listener = null;
        if (type.equals("past_history_v2")) {//既往病史
            listener = new PastHistoryClickListener(this, item);
        } else if (type.equals("present_illness_v2")) {//现患疾病
            listener = new PresentIllnessClickListener(this, item);
        } else if (type.equals("checks_v2")) {//近期体检
            listener = new AbnormalCheckEditClickListener(this, item);
        } else if (type.equals("allergic_history_v2")) {//过敏史
            listener = new AllergicHistoryEditClickListener(this, item);
        }
        return listener;
    }

    /**
     * Wires the status row, the four add buttons, the family disease text and the pregnancy text;
     * it is only called when an EHR id is present.
     */
    private void addOnClickListenerForHeathHistoryView() {
        mHealthLevelLayout.setOnClickListener(getHealthStatusChangedListener());
        mAddDiseaseHistoryTV.setOnClickListener(getAddItemClickListenerByType("past_history_v2"));
        mAddDiseaseOngoingTV.setOnClickListener(getAddItemClickListenerByType("present_illness_v2"));
        mAddRecentChecksTV.setOnClickListener(getAddItemClickListenerByType("checks_v2"));
        mAddAllergiesTV.setOnClickListener(getAddItemClickListenerByType("allergic_history_v2"));
        mFamilyDiseaseTV.setOnClickListener(getFamilyDiseaseClickListener());
        mPregnancyTextViewTV.setOnClickListener(getPregnancyInfoClickListener());
    }

    private View.OnClickListener getHealthStatusChangedListener() {
        return new HealthStatusClickListener(this);
    }

    /**
     * Same four type keys as getLayoutByType; the add listeners take only the fragment, since no
     * item exists yet.
     */
    private View.OnClickListener getAddItemClickListenerByType(String type) {
        View.OnClickListener listener = null;
        if (type.equals("past_history_v2")) {//既往病史
            listener = new AddPastHistoryClickListener(this);
        } else if (type.equals("present_illness_v2")) {//现患疾病
            listener = new AddPresentIllnessClickListener(this);
        } else if (type.equals("checks_v2")) {//近期体检
            listener = new AddAbnormalCheckClickListener(this);
        } else if (type.equals("allergic_history_v2")) {//过敏史
            listener = new AllergyAddClickListener(this);
        }
        return listener;
    }

    private View.OnClickListener getFamilyDiseaseClickListener() {
        return new FamilyDiseaseClickListener(this);
    }

    private View.OnClickListener getPregnancyInfoClickListener() {
        return new PregnancyClickListener(this);
    }

    /**
     * Posts the new status to the modify endpoint without blocking the UI; HealthLevelSaveListener
     * is given the status so it has the value when the reply arrives.
     */
    final void setHealthStatus(String healthStatus) {
        getScheduler().sendOperation(new ObjectRequest("/ehr/emr/primary_doctor/personal_record/health_archive/modify/", StatusModifyResponse.class, getStatusPostData(healthStatus), HttpMethod.POST, new HealthLevelSaveListener(this, healthStatus)));
    }

    /**
     * Builds the form body as alternating key and value strings, e.g. ["ehr_id", "42", "status",
     * "good"].
     */
    private String[] getStatusPostData(String healthStatus) {
        List<String> postData = new ArrayList<String>();
        postData.add("ehr_id");
        postData.add(mEhrId);
        postData.add("status");
        postData.add(healthStatus);
        return postData.toArray(new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For RESULT_OK, data must be non-null, since its extras are read unconditionally; any
        // other result is passed to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            String title = data.getStringExtra("new_title");
            String subTitle = data.getStringExtra("new_subtitle");
            String id = data.getStringExtra("item_id");
            MedicalHistory.HistoryItem item = new MedicalHistory.HistoryItem();
            item.title = title;
            item.subTitle = subTitle;
            item.id = id;
            String newInfo = data.getStringExtra("ARG_NEW_TEXT_INFO");

            // request codes of the add (even) and detail (odd) screens, then the family disease screen
            switch (requestCode) {
                case 1280:
                    addHealthHistoryItem(item, "past_history_v2");
                    break;
                case 1281:
                    updateHealthHistoryItem(item, "past_history_v2");
                    break;
                case 1282:
                    addHealthHistoryItem(item, "present_illness_v2");
                    break;
                case 1283:
                    updateHealthHistoryItem(item, "present_illness_v2");
                    break;
                case 1284:
                    addHealthHistoryItem(item, "checks_v2");
                    break;
                case 1285:
                    updateHealthHistoryItem(item, "checks_v2");
                    break;
                case 1286:
                    addHealthHistoryItem(item, "allergic_history_v2");
                    break;
                case 1287:
                    updateHealthHistoryItem(item, "allergic_history_v2");
                    break;
                // 1288 uses only ARG_NEW_TEXT_INFO, and the item built above is ignored; request
                // codes not listed here do nothing.
                case 1288:
                    updateFamilyDiseaseView(newInfo);
                    break;

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Finds the row whose view id equals the parsed item id and rewrites its texts; only the first
     * match changes, and nothing happens if no row matches.
     */
    private void updateHealthHistoryItem(MedicalHistory.HistoryItem item, String type) {
        LinearLayout diseaseLayout = getLayoutByType(type);
        if (diseaseLayout != null) {
            for (int i = 0; i < diseaseLayout.getChildCount(); i++) {
                // Dividers are also children here, and they were inflated with a LinearLayout
                // root, so this cast holds for every child.
                LinearLayout itemView = (LinearLayout) diseaseLayout.getChildAt(i);

                if (itemView.getId() == Integer.parseInt(item.id)) {
                    ((TextView) itemView.findViewById(R.id.title_tv)).setText(item.title);
                    ((TextView) itemView.findViewById(R.id.subtitle_tv)).setText(item.subTitle);
                    break;
                }
            }
        }
    }


    private void updateFamilyDiseaseView(final String newInfo) {
        // Sends nothing when the text is unchanged. The text view is not updated here;
        // FamilyDiseaseSaveCallback is given newInfo for when the reply arrives.
        if (!mFamilyDiseaseTV.getText().toString().equals(newInfo)) {
            // A blocking request that shows the loading string over the activity while it runs.
            getScheduler().sendBlockOperation(getActivity(), new ObjectRequest("/ehr/emr/primary_doctor/personal_record/health_archive/modify/", StatusModifyResponse.class, getFamilyDiseasePostData(newInfo), HttpMethod.POST, new FamilyDiseaseSaveCallback(this, newInfo)), R.string.loading);
        }
    }

    /**
     * The family_history value is itself a JSON string holding the new text under "text", sent
     * alongside ehr_id.
     */
    private String[] getFamilyDiseasePostData(String newInfo) {
        List<String> postData = new ArrayList<String>();
        JSONObject familyInfo = new JSONObject();
        try {
            familyInfo.put("text", newInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.add("ehr_id");
        postData.add(mEhrId);
        postData.add("family_history");
        postData.add(familyInfo.toString());
        return postData.toArray(new String[0]);
    }


    /**
     * Returns true only when a row with this EHR id exists and its health history JSON parses into
     * a MedicalHistory. initView ignores the result, so a miss or bad JSON just leaves the
     * sections empty. unique() expects at most one matching row.
     */
    private boolean loadLocalHealthHistory() {
        boolean result = false;

        Ehr dbEhr = mEhrDao.queryBuilder().where(EhrDao.Properties.EhrID.eq(mEhrId)).unique();
        if (dbEhr == null) {
            return result;
        } else {
            String ehr = dbEhr.getHealthHistoryJson();
            try {
                JSONObject json = new JSONObject(ehr);
                MedicalHistory healthHistory = (MedicalHistory) new MedicalHistory().fromJSONObject(json);
                if (healthHistory != null) {
                    mHealthHistory = healthHistory;
                    initHealthHistoryView(mHealthHistory);
                    result = true;
                }

            } catch (JSONException e) {
                // A parse failure is only logged, and the method returns false.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Runs EhrSaveRunnable on a new background thread, off the UI thread; each call starts a new
     * thread.
     */
    final void updateLocalDB() {
        new Thread(new EhrSaveRunnable(this)).start();
    }

    /**
     * Reply body for both modify requests, read from the "success" and "error_msg" keys.
     */
    public static class StatusModifyResponse {
        @JsonField(key = "success")
        public boolean mIsSuccess;
        @JsonField(key = "error_msg")
        public String mErrorMsg;
    }


}
