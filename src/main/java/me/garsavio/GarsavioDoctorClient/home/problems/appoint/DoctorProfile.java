/*
 * Parsed model of a doctor's profile: it fills itself from a JSON object through the JsonModel
 * base, and each annotated field names one or more keys it may come from. Nested static classes
 * model the service offers, ratings, tags and clinic addresses that arrive as sub-objects or
 * lists. fromJSONObject lets the base class fill the annotated fields, then adds two steps by
 * hand: it copies the h5_urls object into a map and reconciles the two title fields. Several
 * fields start non-null (empty strings, empty lists, an empty VideoService and an empty
 * DoctorTags).
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DoctorProfile extends JsonModel {
    /**
     * A key array lists alternative names for one value, so the same model reads replies that
     * spell the id as id, doctor_id or doc_id; which key wins when several are present is decided
     * by JsonModel.
     */
    @JsonField(key = {"id", "doctor_id", "doc_id"})
    public String mDoctorId;

    @JsonField(key = "is_registerable")
    public boolean mIsRegisterable;

    /**
     * The string fields in this group start as empty strings, not null; the title fallback in
     * fromJSONObject tests mDoctorTitle for emptiness.
     */
    @JsonField(key = {"hospital", "doc_hospital", "hospital_name"})
    public String mHospital = "";

    @JsonField(key = {"name", "doc_name"})
    public String mDoctorName = "";

    @JsonField(key = {"department"})
    public String mDepartment = "";

    /**
     * title is listed here and is also the only key of mTitle; fromJSONObject then copies title
     * into mDoctorTitle whenever mDoctorTitle is still empty.
     */
    @JsonField(key = {"doc_title", "title"})
    public String mDoctorTitle = "";

    @JsonField(key = {"clinic", "clinic_name"})
    public String mClinicName = "";

    @JsonField(key = {"image", "doc_image"})
    public String mAvatar;

    @JsonField(key = "good_at")
    public String mGoodAt;

    @JsonField(key = "recommend_hint")
    public String mRecommendHint;

    @JsonField(key = "recommend_rate")
    public String mRecommendRate;

    @JsonField(key = "is_arbiter")
    public String mIsArbiter; // 是否是仲裁团

    @JsonField(key = "graph")
    public ConsultService mGraphService;

    @JsonField(key = "telephone")
    public TelephoneService mTelephoneService;

    @JsonField(key = "family_doc")
    public FamilyDocService mHomeDocService;

    /**
     * Starts as an empty VideoService, unlike the other service fields, which start null.
     */
    @JsonField(key = "video")
    public VideoService mVideoService = new VideoService();

    @JsonField(key = "hospital_guide")
    public HospitalGuideService mHospitalService;

    @JsonField(key = "add_hsp_reg")
    public ConsultService mAddRegService;

    // 咨询服务的问诊时间
    @JsonField(key = "inquiry_hour")
    public ArrayList<DoctorSchedule> mClinicHours = new ArrayList<DoctorSchedule>();

    /**
     * Both schedule lists start as empty lists rather than null.
     */
    @JsonField(key = "register_time")
    public ArrayList<DaySchedule> mAddRegTimeslots = new ArrayList<DaySchedule>();

    @JsonField(key = "has_followed")
    public boolean mHasFollowed;

    @JsonField(key = "fans_count")
    public int mFansCount;

    /**
     * Boxed Boolean, so unlike the primitive mRecommendTrend it can also hold null.
     */
    @JsonField(key = "fans_count_trend")
    public Boolean mFansCountTrend;

    @JsonField(key = "thank_num")
    public int mThankDocNum;

    @JsonField(key = "reply_num")
    public String mReplyNum;

    @JsonField(key = "reply_num_trend")
    public Boolean mReplyNumTrend;

    @JsonField(key = "resume_desc")
    public String mPromise;

    @JsonField(key = "index")
    public ArrayList<ServiceRating> mServiceRatings;

    @JsonField(key = "recommend_trend")
    public boolean mRecommendTrend;

    // filled by hand in fromJSONObject from "h5_urls"
    public HashMap<String, String> mH5Urls = new HashMap<String, String>();

    @JsonField(key = "level_title")
    public String mLevelTitle;

    @JsonField(key = "welcome")
    public String mWelcomeText;

    @JsonField(key = "promotion")
    public String mPromotion;

    @JsonField(key = "hospital_address_list")
    public ArrayList<ClinicAddress> mClinicAddresses;

    @JsonField(key = "clinic_doctor_id")
    public String mClinicDoctorId;

    @JsonField(key = "clinic_title")
    public String mClinicTitle;

    @JsonField(key = "clinic_info_id")
    public String mClinicInfoId;

    @JsonField(key = "clinic_no")
    public int mClinicNo;

    @JsonField(key = "duration")
    public int mDuration;

    @JsonField(key = "title")
    public String mTitle;

    @JsonField(key = "user_id")
    public int mDoctorUserId;

    /**
     * Starts as an empty DoctorTags, so the object itself is reachable, though each of its three
     * lists is null until parsed.
     */
    @JsonField(key = "tags")
    public DoctorTags mTags = new DoctorTags();

    public DoctorProfile() {
    }

    /**
     * Runs the base parse first so the annotated fields are set, then layers the manual steps on
     * top; it returns this.
     */
    @Override
    public Object fromJSONObject(JSONObject jsonObject) {
        super.fromJSONObject(jsonObject);
        // h5_urls is optional; when it is absent, mH5Urls keeps whatever it held. Entries are
        // added to the existing map without clearing it, so parsing into the same instance twice
        // keeps keys from the first reply that the second lacks.
        JSONObject h5 = jsonObject.optJSONObject("h5_urls");
        if (h5 != null) {
            Iterator<String> iterator = h5.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A value that getString rejects is logged and skipped, and the loop carries on
                // with the remaining keys.
                try {
                    String value = h5.getString(key);
                    mH5Urls.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: for a reply holding title "Chief physician" and no doc_title, mTitle becomes
        // that text, and if mDoctorTitle is still null or empty it takes the same text; a
        // non-empty mDoctorTitle is kept as is.
        if (jsonObject.has("title")) {
            mTitle = jsonObject.optString("title");
            if (TextUtils.isEmpty(mDoctorTitle)) {
                mDoctorTitle = mTitle;
            }
        }
        return this;
    }

    /**
     * Star rating summary with initial values of star 4 and number 0, exposed through getters
     * only.
     */
    public static class StarRatingInfo extends JsonModel {
        @JsonField(key = "star")
        private int mStar = 4;

        @JsonField(key = "number")
        private int mNumber = 0;

        public int getStar() {
            return mStar;
        }

        public int getNumber() {
            return mNumber;
        }
    }

    /**
     * Tag lists for a doctor, also used by ClinicDoctor; each list is null until parsed.
     */
    public static class DoctorTags extends JsonModel {
        @JsonField(key = "top_list")
        public ArrayList<String> mTopList;

        @JsonField(key = "good_at_list")
        public ArrayList<String> mGoodAtList;

        @JsonField(key = "impression_list")
        public ArrayList<String> mImpressionList;
    }

    /**
     * One hospital address entry, with price and old_price held as ints.
     */
    public static class ClinicAddress extends JsonModel {
        @JsonField(key = "hospital_name")
        public String hospitalName;
        @JsonField(key = "hospital_address")
        public String hospitalAddress;
        @JsonField(key = "price")
        public int price;
        @JsonField(key = "old_price")
        public int oldPrice;
        @JsonField(key = "service_type")
        public String serviceType;
    }

    /**
     * One row of the index list: a name, an int rate, a hint text and a trend flag.
     */
    public static class ServiceRating extends JsonModel {
        @JsonField(key = "name")
        public String ratingName;
        @JsonField(key = "rate")
        public int recommendRate;
        @JsonField(key = "hint")
        public String ratingHint;
        @JsonField(key = "trend")
        public boolean trend;
    }

    /**
     * Family doctor offer: the prices sit in the nested FamilyDocPrice, while the dates and rate
     * are strings.
     */
    public static class FamilyDocService extends JsonModel {
        @JsonField(key = "price")
        public FamilyDocPrice mPrice; // 家庭服务优惠信息

        @JsonField(key = "is_in")
        public boolean mIsPurchased;

        @JsonField(key = "start_date")
        public String mStartDate;

        @JsonField(key = "end_date")
        public String mEndDate;

        @JsonField(key = "rate")
        public String mRate;

        @JsonField(key = "is_volunteer")
        public boolean mIsVolunteer;

        @JsonField(key = "purchase_num")
        public String mPurchaseNum;

        /**
         * Month and week prices, each with a normal and a vip figure, all as ints.
         */
        public static class FamilyDocPrice extends JsonModel {
            @JsonField(key = "fmonth_price")
            public int monthPrice;

            @JsonField(key = "fmonth_vip_price")
            public int monthVipPrice;

            @JsonField(key = "fweek_price")
            public int weekPrice;

            @JsonField(key = "fweek_vip_price")
            public int weekVipPrice;
        }
    }

    /**
     * Volunteer details nested in ConsultService: the remaining count plus the old normal and old
     * vip prices.
     */
    public static class VolunteerInfo extends JsonModel {
        @JsonField(key = "left_num")
        public int mLeftNum;

        @JsonField(key = "old_price")
        public int oldPrice;

        @JsonField(key = "old_vip_price")
        public int oldVipPrice;
    }

    /**
     * Base shape shared by the video, telephone and hospital guide services, and used directly for
     * the graph and add_hsp_reg offers.
     */
    public static class ConsultService extends JsonModel {
        /**
         * Both prices start at -1, so a price that parsing does not assign reads -1 and can be
         * told apart from a real 0.
         */
        @JsonField(key = "price")
        public int mPrice = -1;

        @JsonField(key = "vip_price")
        public int mVipPrice = -1;

        @JsonField(key = "rate")
        public String mRate = "";// 推荐率

        @JsonField(key = "is_volunteer")
        public boolean mIsVolunteer;

        @JsonField(key = "purchase_num")
        public String mPurchaseNum;

        @JsonField(key = "volunteer_info")
        public VolunteerInfo mVolunteerInfo;
    }

    /**
     * Adds an inquiry hour and an availability flag to the consult fields.
     */
    public static class VideoService extends ConsultService {
        @JsonField(key = "inquiry_hour")
        public int mInquiryHour;

        @JsonField(key = "is_available")
        public boolean mIsAvailable;

        /**
         * Redeclares purchase_num with a default of "0". This field hides
         * ConsultService.mPurchaseNum, so code that reads through a ConsultService reference sees
         * the inherited field, not this one.
         */
        @JsonField(key = "purchase_num")
        public String mPurchaseNum = "0";
    }

    /**
     * Telephone offer adds an availability flag and an int price read from tel_price_4_minute.
     */
    public static class TelephoneService extends ConsultService {
        @JsonField(key = "is_available")
        public boolean mIsAvailable;

        @JsonField(key = "tel_price_4_minute")
        public int mPricePerMin;
    }

    /**
     * Hospital guide offer adds an introduction text read from the text key.
     */
    public static class HospitalGuideService extends ConsultService {
        @JsonField(key = "text")
        public String mIntroInfo;
    }
}
