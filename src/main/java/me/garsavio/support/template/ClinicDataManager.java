/*
 * Holds app-wide clinic data in one shared instance, filled mostly by processDailyRequest from the
 * daily request's JSON: price lists, clinic and tag arrays, scores, texts, plan prices and summary
 * titles. Several lists are also written to files under the temp data path, and their getters fall
 * back to reading and parsing those files when the in-memory value is null (or empty, for the
 * string and price lists). Scores, texts, tags and plan prices live only in memory. Two static
 * lists, discounts and hospital prices, are built once when the class loads.
 */
package me.garsavio.support.template;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.UrlDataRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局数据
 */
public class ClinicDataManager implements ResponseCallback {

    /**
     * Filled by the static block below with 9 down to 1, nine entries.
     */
    private static List<Integer> mDiscountArray = new ArrayList<>();
    /**
     * Filled by the static block below as 50, 100, 200, 300, 400, 500.
     */
    private static List<Integer> mHospitalPriceArray = new ArrayList<>();
    /**
     * The single instance handed out by sharedInstance; null until the first call.
     */
    private static ClinicDataManager manager;
    private String mInviteDoctorText = null;
    private ArrayList<Integer> mTelPriceArray = null;
    private ArrayList<Integer> mConsultationPriceArray = null;
    private ArrayList<Integer> mProPriceArray = null;
    private ArrayList<String> mDistrictArray = null;
    private JSONArray mFirstClassClinicArray = null;
    private JSONArray mSecondClassClinicList = null;
    private JSONArray mVideoStudyTagList = null;
    /**
     * Each file name below is joined to AppFileUtils.getTempDataPath() both by the setter that
     * writes it and the getter that reads it back, so both sides depend on the same constant.
     */
    private final String mFirstClassFileName = "first_class_clinic_list.txt";
    private final String mSecondClassFileName = "second_class_clinic_list.txt";
    private final String mVideoStudyTagFileName = "video_study_tag_list.txt";
    private final String mDistrictFileName = "district_list.txt";
    private final String mClinicTelPricesFileName = "clinic_tel_prices.txt";
    private final String mConsultationPricesFileName = "consultation_prices.txt";
    private JSONArray mTagsArray = null;
    private FamilyDoctorPrices mDoctorPriceList;
    private String mDeptListString = null;
    private JSONArray mClinicSummaryExample = null;
    private JSONArray mGuideStudyList = null;
    /**
     * Defaults of 2 and 200 hold until processDailyRequest stores the server's values.
     */
    private int mReferralProblemScore = 2;
    private int mInviteDoctorScore = 200;
    private String mInquiryPhone = null;
    /**
     * Replaced as a whole on each processDailyRequest; null before the first one.
     */
    private List<SummaryTitle> mSummaryTitles;

    private ClinicDataManager() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the constructor
     * is private, so this is the only way to get one.
     */
    public static ClinicDataManager sharedInstance() {
        if (manager == null) {
            manager = new ClinicDataManager();
        }

        return manager;
    }

    /**
     * Copies the daily request's JSON into the shared instance, one setter per key, in the order
     * written. Keys read with get must be present: a missing or mistyped one throws JSONException
     * part way, leaving the values set before it in place and skipping the rest, including the
     * summary titles.
     */
    public static void processDailyRequest(JSONObject obj) throws JSONException {
        // clinic_pro_prices is copied into an ArrayList<Integer> kept only in memory; getInt
        // throws JSONException on an entry that is not a number.
        ArrayList<Integer> proPriceArray = new ArrayList<>();
        JSONArray proPricesArray = obj.getJSONArray("clinic_pro_prices");
        for (int i = 0; i < proPricesArray.length(); i++) {
            proPriceArray.add(proPricesArray.getInt(i));
        }

        sharedInstance().setProPriceArray(proPriceArray);
        sharedInstance().setTelPriceArray(obj.getJSONArray("clinic_tel_prices"));
        sharedInstance().setConsultationPriceArray(obj.getJSONArray("consultation_prices"));
        sharedInstance().setClinicTags(obj.getJSONArray("clinic_tags"));
        sharedInstance().setFirstClassClinicList(obj.getJSONArray("clinic_list"));
        sharedInstance().setDistrictArray(obj.getJSONArray("group_province"));
        // Keys checked with has or read with opt are optional; when absent, the earlier value
        // stays.
        if (obj.has("clinic_summary_example")) {
            sharedInstance().setClinicSummaryExample(obj.getJSONArray("clinic_summary_example"));
        }
        if (obj.has("guide_study_example")) {
            sharedInstance().setGuideStudyList(obj.getJSONArray("guide_study_example"));
        }
        sharedInstance().setSecondClassClinicList(obj.getJSONArray("second_class_clinic_list"));
        sharedInstance().setVideoStudyTag(obj.getJSONArray("video_clinic_tag"));
        sharedInstance().setReferralProblemScore(obj.getInt("referral_problem_score"));
        sharedInstance().setInviteDoctorScore(obj.getInt("invite_doctor_score"));
        sharedInstance().setInviteDoctorText(obj.getString("invite_doctor_document"));
        sharedInstance().setInquiryPhone(obj.getString("inquiry_switch_phone"));

        // The prices object is bound through JsonModel.fromJSONObject using the keys declared on
        // FamilyDoctorPrices.
        if (obj.has("family_doctor_prices")) {
            FamilyDoctorPrices prices = new FamilyDoctorPrices();
            prices.fromJSONObject(obj.getJSONObject("family_doctor_prices"));
            sharedInstance().setDoctorPriceList(prices);
        }

        // optJSONArray gives null when the key is missing, which leaves titles empty. Entries that
        // are not objects are skipped, e.g. [{...}, 5] yields one title.
        JSONArray summaryTitles = obj.optJSONArray("summary_type_text");
        ArrayList<SummaryTitle> titles = new ArrayList<SummaryTitle>();
        if (summaryTitles != null) {
            for (int i = 0; i < summaryTitles.length(); i++) {
                JSONObject json = summaryTitles.optJSONObject(i);
                if (json != null) {
                    titles.add((SummaryTitle) new SummaryTitle().fromJSONObject(json));
                }
            }
        }

        // Assigned directly rather than through a setter; an absent key still replaces the old
        // titles with an empty list.
        sharedInstance().mSummaryTitles = titles;
    }

    /**
     * The first call reads dept_list.txt and caches the text; later calls return the cached string
     * even if the file changes.
     */
    public String getDeptList() {
        if (mDeptListString == null) {
            mDeptListString = AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + "dept_list.txt");
        }
        return mDeptListString;
    }

    /**
     * Updates memory and file together; the last argument is 365*24*60*60 = 31,536,000, one year
     * counted in seconds.
     */
    public void setDeptList(String arg) {
        mDeptListString = arg;
        AppFileUtils.writeStringToFile(
                AppFileUtils.getTempDataPath() + "dept_list.txt",
                arg, 365 * 24 * 60 * 60);
    }

    /**
     * The province/city list of /doctormgr/listCities/, kept like the department list.
     */
    public String getProvinceCityList() {
        // Reads the file on every call; no in-memory copy is kept.
        return AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + "province_city_list.txt");
    }

    public void setProvinceCityList(String arg) {
        AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + "province_city_list.txt", arg, 365 * 24 * 60 * 60);
    }

    /**
     * One city's hospital list of /doctormgr/listHospitals/<cityId>/.
     */
    public String getHospitalList(int cityId) {
        // Each city has its own file, e.g. cityId 12 maps to hospital_list_12.txt.
        return AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + "hospital_list_" + cityId + ".txt");
    }

    public void setHospitalList(int cityId, String arg) {
        // Passes 24*60*60 = 86,400, one day in seconds, where the other lists pass a year.
        AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + "hospital_list_" + cityId + ".txt", arg, 24 * 60 * 60);
    }

    /**
     * Always stores the array in memory but writes the file only when it is non-empty. Setting
     * null therefore makes the getter fall back to the earlier file, while an empty array yields
     * an empty list.
     */
    public void setFirstClassClinicList(JSONArray arg) {
        mFirstClassClinicArray = arg;
        if (mFirstClassClinicArray != null && mFirstClassClinicArray.length() > 0) {
            AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + mFirstClassFileName,
                    mFirstClassClinicArray.toString(), 365 * 24 * 60 * 60);
        }
    }

    /**
     * Uses the in-memory array when set, otherwise parses the cached file once and keeps the
     * result for later calls.
     */
    public ArrayList<JSONObject> getFirstClassClinicList() {
        if (mFirstClassClinicArray == null) {
            try {
                // Any failure here, such as a missing, unreadable or malformed file, is caught and
                // returns null.
                mFirstClassClinicArray = NBSJSONArrayInstrumentation.init(AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + mFirstClassFileName));
                if (mFirstClassClinicArray == null) {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        // A fresh list is built on each call; entries that are not JSON objects are logged and
        // skipped, so the list can be shorter than the array.
        ArrayList<JSONObject> firstClassClinicList = new ArrayList<JSONObject>();
        for (int i = 0; i < mFirstClassClinicArray.length(); i++) {
            try {
                firstClassClinicList.add(mFirstClassClinicArray.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return firstClassClinicList;
    }

    /**
     * Same write-only-when-non-empty rule as the first-class list.
     */
    public void setSecondClassClinicList(JSONArray arg) {
        mSecondClassClinicList = arg;
        if (mSecondClassClinicList != null && mSecondClassClinicList.length() > 0) {
            AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + mSecondClassFileName,
                    mSecondClassClinicList.toString(), 365 * 24 * 60 * 60);
        }
    }


    /**
     * Same lazy file fallback as getFirstClassClinicList, returning null when the file can't be
     * read or parsed.
     */
    public ArrayList<JSONObject> getSecondClassClinicList() {
        if (mSecondClassClinicList == null) {
            try {
                mSecondClassClinicList = NBSJSONArrayInstrumentation.init(AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + mSecondClassFileName));
                if (mSecondClassClinicList == null) {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        ArrayList<JSONObject> secondClassClinicList = new ArrayList<JSONObject>();
        for (int i = 0; i < mSecondClassClinicList.length(); i++) {
            try {
                secondClassClinicList.add(mSecondClassClinicList.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return secondClassClinicList;
    }


    /**
     * Same memory-and-file rule as the clinic lists, under video_study_tag_list.txt.
     */
    public void setVideoStudyTag(JSONArray arg) {
        mVideoStudyTagList = arg;
        if (mVideoStudyTagList != null && mVideoStudyTagList.length() > 0) {
            AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + mVideoStudyTagFileName,
                    mVideoStudyTagList.toString(), 365 * 24 * 60 * 60);
        }
    }

    /**
     * Returns null when the file read gives null or its text fails to parse with JSONException.
     * The file is read twice: once to test for null, once to parse.
     */
    public ArrayList<JSONObject> getVideoStudyTag() {
        if (mVideoStudyTagList == null) {
            try {
                if (AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + mVideoStudyTagFileName) == null) {
                    return null;
                }
                mVideoStudyTagList = NBSJSONArrayInstrumentation.init(AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + mVideoStudyTagFileName));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        ArrayList<JSONObject> videoStudyTagList = new ArrayList<JSONObject>();
        for (int i = 0; i < mVideoStudyTagList.length(); i++) {
            try {
                videoStudyTagList.add(mVideoStudyTagList.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return videoStudyTagList;
    }

    /**
     * Kept in memory only; getClinicTags returns an empty set until this is called.
     */
    public void setClinicTags(JSONArray arg) {
        mTagsArray = arg;
    }

    /**
     * Finds the first entry whose clinic_no equals clinicNo ignoring case, turns each "||" in its
     * tags into "#", splits on "#", drops empty pieces and adds every ruleTags item. E.g. tags
     * "a||b#c" with ruleTags {d} gives {a, b, c, d}. Entries lacking either key or failing to read
     * are skipped. When mTagsArray is null, ruleTags are not added and the set is empty.
     */
    public HashSet<String> getClinicTags(String clinicNo, HashSet<String> ruleTags) {
        HashSet<String> clinicTagSet = new HashSet<String>();
        if (mTagsArray != null) {
            StringBuilder clinicTagStringEntry = new StringBuilder();
            for (int i = 0; i < mTagsArray.length(); i++) {
                try {
                    JSONObject obj = mTagsArray.getJSONObject(i);
                    if (obj.has("tags") && obj.has("clinic_no")) {
                        if (obj.getString("clinic_no").equalsIgnoreCase(clinicNo)) {
                            clinicTagStringEntry.append(obj.getString("tags"));
                            // Only the first matching entry counts; later duplicates of the same
                            // clinic_no are ignored.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String clinicTagString = clinicTagStringEntry.toString();
            clinicTagString = clinicTagString.replace("||", "#");
            String[] tags = clinicTagString.split("#");
            for (String tag : tags) {
                // Empty pieces come from leading, trailing or repeated separators, e.g. "#a##b"
                // splits into "", "a", "", "b".
                if (!TextUtils.isEmpty(tag)) {
                    clinicTagSet.add(tag);
                }
            }

            if (ruleTags != null) {
                for (String item : ruleTags) {
                    clinicTagSet.add(item);
                }
            }

            return clinicTagSet;
        }

        return clinicTagSet;
    }

    /**
     * Returns nothing: it starts a request with task code 100, and the text reaches cb.
     */
    public void getClinicRuleString(Context context, ResponseCallback cb) {
        UrlDataRequest.loadRequest("/api/global_property/clinic_service_rule/",
                100, context, cb);
    }

    /**
     * Same as getClinicRuleString, with task code 102.
     */
    public void getClinicProtocolString(Context context, ResponseCallback cb) {
        UrlDataRequest.loadRequest("/api/global_property/clinic_service_protocol/",
                102, context, cb);
    }


    /**
     * Reads each element as a string, then, when there was at least one, writes the raw JSON array
     * to fileName with 20*24*60*60 = 1,728,000 seconds, twenty days. A bad element throws
     * JSONException before anything is written.
     */
    public void setArray(ArrayList<String> arrayList, String fileName, JSONArray jsonObj) throws JSONException {
        arrayList = new ArrayList<String>();
        for (int i = 0; i < jsonObj.length(); i++) {
            arrayList.add(jsonObj.getString(i));
        }
        if (arrayList != null && arrayList.size() > 0) {
            AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + fileName, jsonObj.toString(), 20 * 24 * 60 * 60);
        }
    }

    /**
     * Returns arrayList as is when it has elements. Otherwise it builds a new list from the JSON
     * array in fileName, or returns null when the file read gives null or the text doesn't parse.
     * The list passed in is not filled.
     */
    public ArrayList<String> getArray(ArrayList<String> arrayList, String fileName) {
        if (arrayList == null || arrayList.size() <= 0) {
            arrayList = new ArrayList<String>();
            try {
                if (AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + fileName) == null) {
                    return null;
                }
                JSONArray array = NBSJSONArrayInstrumentation.init(AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + fileName));
                for (int i = 0; i < array.length(); i++) {
                    arrayList.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return arrayList;
    }

    /**
     * Reads through getArray, with district_list.txt as the backing file.
     */
    public ArrayList<String> getDistrictArray() {
        return getArray(mDistrictArray, mDistrictFileName);
    }

    public void setDistrictArray(JSONArray arg) throws JSONException {
        setArray(mDistrictArray, mDistrictFileName, arg);
    }

    /**
     * Same flow as getArray, with each element read by getInt; a non-numeric entry makes the whole
     * call return null.
     */
    public ArrayList<Integer> getPriceArray(ArrayList<Integer> arrayList, String fileName) {
        if (arrayList == null || arrayList.size() <= 0) {
            arrayList = new ArrayList<Integer>();
            try {
                if (AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + fileName) == null) {
                    return null;
                }
                JSONArray array = NBSJSONArrayInstrumentation.init(AppFileUtils.readLocalFileData(AppFileUtils.getTempDataPath() + fileName));
                for (int i = 0; i < array.length(); i++) {
                    arrayList.add(array.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return arrayList;
    }

    /**
     * Backed by clinic_tel_prices.txt through getPriceArray; consultation prices below use
     * consultation_prices.txt the same way.
     */
    public ArrayList<Integer> getTelPriceArray() {
        return getPriceArray(mTelPriceArray, mClinicTelPricesFileName);
    }

    public ArrayList<Integer> getConsultationPriceArray() {
        return getPriceArray(mConsultationPriceArray, mConsultationPricesFileName);
    }

    /**
     * Converts each element with getInt, so a non-integer throws JSONException before the write. A
     * non-empty array is written as its JSON text with the twenty-day argument.
     */
    public void setPriceArray(ArrayList<Integer> arrayList, String fileName, JSONArray obj) throws JSONException {
        arrayList = new ArrayList<Integer>();
        for (int i = 0; i < obj.length(); i++) {
            arrayList.add(obj.getInt(i));
        }
        if (arrayList.size() > 0) {
            AppFileUtils.writeStringToFile(AppFileUtils.getTempDataPath() + fileName,
                    obj.toString(), 20 * 24 * 60 * 60);
        }
    }

    public void setTelPriceArray(JSONArray obj) throws JSONException {
        setPriceArray(mTelPriceArray, mClinicTelPricesFileName, obj);
    }

    public void setConsultationPriceArray(JSONArray obj) throws JSONException {
        setPriceArray(mConsultationPriceArray, mConsultationPricesFileName, obj);
    }

    /**
     * Memory only: null until processDailyRequest or setProPriceArray sets it, with no file
     * fallback.
     */
    public ArrayList<Integer> getProPriceArray() {
        return mProPriceArray;
    }

    static {
        // Counts down, giving [9, 8, 7, 6, 5, 4, 3, 2, 1].
        for (int i = 9; i >= 1; i--) {
            mDiscountArray.add(i);
        }
    }

    /**
     * Returns the shared static list itself, so a caller's change to it is seen by every later
     * caller.
     */
    public static List<Integer> getDiscountArray() {
        return mDiscountArray;
    }

    static {
        mHospitalPriceArray.add(50);
        // Steps by 100 up to and including 500, after the leading 50.
        for (int i = 100; i <= 500; i += 100) {
            mHospitalPriceArray.add(i);
        }
    }

    public static List<Integer> getHospitalPriceArray() {
        return mHospitalPriceArray;
    }

    public void setProPriceArray(ArrayList<Integer> object) {
        mProPriceArray = object;
    }

    public void setClinicSummaryExample(JSONArray arg) {
        mClinicSummaryExample = arg;
    }

    /**
     * One of the guide study examples of the daily request, picked at random; null when none came.
     */
    public JSONObject getGuideStudy() {
        if (mGuideStudyList == null || mGuideStudyList.length() == 0) {
            return null;
        }
        // nextInt(length) picks an index from 0 to length-1, e.g. 0, 1 or 2 for three entries;
        // optJSONObject gives null if that entry is not an object.
        return mGuideStudyList.optJSONObject(new java.util.Random().nextInt(mGuideStudyList.length()));
    }

    public List<SummaryTitle> getSummaryTitles() {
        return mSummaryTitles;
    }

    public void setGuideStudyList(JSONArray arg) {
        mGuideStudyList = arg;
    }

    public int getReferralProblemScore() {
        return mReferralProblemScore;
    }

    public void setReferralProblemScore(int arg) {
        mReferralProblemScore = arg;
    }

    public int getInviteDoctorScore() {
        return mInviteDoctorScore;
    }

    public void setInviteDoctorScore(int arg) {
        mInviteDoctorScore = arg;
    }

    public String getInviteDoctorText() {
        return mInviteDoctorText;
    }

    public void setInviteDoctorText(String arg) {
        mInviteDoctorText = arg;
    }

    public FamilyDoctorPrices getDoctorPriceList() {
        return mDoctorPriceList;
    }

    public void setDoctorPriceList(FamilyDoctorPrices arg) {
        mDoctorPriceList = arg;
    }

    public String getInquiryPhone() {
        return mInquiryPhone;
    }

    public void setInquiryPhone(String arg) {
        mInquiryPhone = arg;
    }

    /**
     * Delegates to GlobalModelRequest, whose success path runs processDailyRequest before passing
     * the result on.
     */
    public void getDailyRequest(Context context, ResponseCallback cb) {
        GlobalModelRequest.loadDailyRequest(context, cb);
    }

    @Override
    public void onGetRemoteDataFinish(int taskCode, Object obj, Exception exception) {
    }

    /**
     * Per-period price lists filled by fromJSONObject from the key in each annotation, e.g. the
     * "month6" array lands in month6PriceList.
     */
    public static class FamilyDoctorPrices extends JsonModel {
        @JsonField(key = "week")
        public ArrayList<Integer> weekPriceList;
        @JsonField(key = "month")
        public ArrayList<Integer> monthPriceList;
        @JsonField(key = "quarter")
        public ArrayList<Integer> quarterPriceList;
        @JsonField(key = "month6")
        public ArrayList<Integer> month6PriceList;
        @JsonField(key = "year")
        public ArrayList<Integer> yearPriceList;
    }

    /**
     * One entry of summary_type_text, bound by key the same way.
     */
    public static class SummaryTitle extends JsonModel {
        @JsonField(key = "can_be_null")
        public boolean mCanBeEmpty;
        @JsonField(key = "content")
        public String mContent;
        @JsonField(key = "guide")
        public String mGuide;
        @JsonField(key = "type")
        public String mType;

        public SummaryTitle() {
        }
    }
}
