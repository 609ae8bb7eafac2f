/*
 * Holds one user's badge counts, flags and push settings, filled from server JSON through the
 * @JsonField keys. The seen-assessment count is kept apart in SharedPreferences. BadgeLoader fills
 * the manager and marks each type it loaded; screens read the getters and a few setters change
 * values locally. The seen count moves in two steps: syncLocalAssessNum copies the server count
 * into memory, and setBadgeList writes it to storage.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The doctor's badge counts and flags of the old screens (user centre, problem lists, settings),
 * filled by BadgeLoader from /api/clinic/badges/. The number of assessments the doctor has seen
 * is kept on the device, so the assess badge shows only new ones.
 */
public class BadgeManager extends JsonModel {

    /** The user-centre summary (score, recommend rate, rank, fans, QR code). */
    public static class UserCenterResult extends JsonModel {
        /**
         * Starts at -1, unlike the other counts, which start at 0.
         */
        @JsonField(key = "month_score")
        public int mMonthScore = -1;
        @JsonField(key = "recommend_rate")
        public String mRecommendRate;
        @JsonField(key = "rank")
        public int mRank;
        @JsonField(key = "rank_trend")
        public int mRankTrend;
        @JsonField(key = "fans_count")
        public int mFansCount;
        @JsonField(key = "promotion_info")
        public String mPromotionInfo;
        @JsonField(key = "qr_code_url")
        public String mQRCodeUrl;
        @JsonField(key = "doctor_home_url")
        public String mDoctorHomeUrl;
    }

    @JsonField(key = "assess_num")
    protected int mAssessNum;
    @JsonField(key = "assess_good_num")
    protected int mAssessGoodNum;
    @JsonField(key = "assess_mid_num")
    protected int mAssessMidNum;
    @JsonField(key = "assess_poor_num")
    protected int mAssessPoorNum;
    /**
     * Starts as an empty string, not null.
     */
    @JsonField(key = "assess_good_rate")
    protected String mAssessGoodRate = "";
    @JsonField(key = "clinic_rank")
    protected int mClinicRank;
    @JsonField(key = "rank_trend")
    protected int mRankTrend;
    @JsonField(key = "has_new_msg")
    protected boolean mHasNewMsg;
    @JsonField(key = "has_new_comment")
    protected boolean mHasNewComment;
    @JsonField(key = "has_doctor_star")
    protected boolean mHasDoctorStar;
    @JsonField(key = "has_personal_volunteer")
    protected boolean mHasPersonalVolunteer;
    @JsonField(key = "has_today_reading_news")
    protected boolean mHasTodayReadingNews;
    @JsonField(key = "unreplied_problem_num")
    protected int mUnrepliedProBadge;
    @JsonField(key = "new_reservation_num")
    protected int mNewReservationBadge;
    @JsonField(key = "ongoing_reservation_num")
    protected int mOngoingReservationBadge;
    /**
     * The three push settings start as true.
     */
    @JsonField(key = "paid_push")
    protected boolean mPaidPushEnabled = true;
    @JsonField(key = "free_push")
    protected boolean mFreePushEnabled = true;
    @JsonField(key = "push_sound")
    protected boolean mPushSoundEnabled = true;
    @JsonField(key = "user_center")
    protected UserCenterResult mUserCenterResult;

    /**
     * Marked transient, unlike the JSON fields. It is assigned only in the constructor.
     */
    private transient SharedPreferences mPrefs;
    /**
     * The number of assessments the doctor has seen. It is read from storage at construction and
     * changed only by syncLocalAssessNum.
     */
    private int mLocalAssessNum;
    /**
     * The types BadgeLoader has filled through this instance. It starts empty, so each new
     * BadgeManager requests every type again.
     */
    private final java.util.Set<String> mLoaded = new java.util.HashSet<String>();

    public BadgeManager(Context context) {
        // Every BadgeManager uses the one preferences file "badge_manager" with one key, so the
        // stored seen count belongs to the device, not to an account.
        mPrefs = context.getSharedPreferences("badge_manager", Context.MODE_PRIVATE);
        // Reads 0 when nothing has been stored yet.
        mLocalAssessNum = mPrefs.getInt("local_assess_num", 0);
    }

    public int getAssessNum() { return mAssessNum; }
    public int getAssessGoodNum() { return mAssessGoodNum; }
    public int getAssessMidNum() { return mAssessMidNum; }
    public int getAssessPoorNum() { return mAssessPoorNum; }
    public String getAssessGoodRate() { return mAssessGoodRate; }
    public int getClinicRank() { return mClinicRank; }
    public int getRankTrend() { return mRankTrend; }
    public boolean getHasNewMsg() { return mHasNewMsg; }
    public void setHasNewMsg(boolean hasNewMsg) { mHasNewMsg = hasNewMsg; }
    public boolean getHasNewComment() { return mHasNewComment; }
    public boolean getHasDoctorStar() { return mHasDoctorStar; }
    public boolean getHasPersonalVolunteer() { return mHasPersonalVolunteer; }
    public boolean getHasTodayReadingNews() { return mHasTodayReadingNews; }
    public int getUnrepliedProBadge() { return mUnrepliedProBadge; }
    public void setUnrepliedProBadge(int num) { mUnrepliedProBadge = num; }
    public int getNewReservationBadge() { return mNewReservationBadge; }
    public int getOngoingReservationBadge() { return mOngoingReservationBadge; }
    public boolean getPaidPushEnabled() { return mPaidPushEnabled; }
    public void setPaidPushEnabled(boolean enabled) { mPaidPushEnabled = enabled; }
    public boolean getFreePushEnabled() { return mFreePushEnabled; }
    public void setFreePushEnabled(boolean enabled) { mFreePushEnabled = enabled; }
    public boolean getPushSoundEnabled() { return mPushSoundEnabled; }
    public void setPushSoundEnabled(boolean enabled) { mPushSoundEnabled = enabled; }
    public UserCenterResult getUserCenterResult() { return mUserCenterResult; }
    public int getLocalAssessNum() { return mLocalAssessNum; }

    /** Whether BadgeLoader filled the badges of type in this session. */
    boolean isLoaded(String type) { return mLoaded.contains(type); }
    /**
     * Called from BadgeLoader only after a successful parse.
     */
    void setLoaded(String type) { mLoaded.add(type); }

    /** The doctor has seen every assessment counted so far. */
    public void syncLocalAssessNum() {
        // Changes memory only; setBadgeList has to follow for the value to survive a restart. E.g.
        // with 12 assessments loaded and 9 stored, this sets 12, and setBadgeList then writes 12.
        mLocalAssessNum = mAssessNum;
    }

    /** Keeps the seen-assessment count on the device. */
    public void setBadgeList() {
        // apply() writes in the background; the value in memory is already current.
        mPrefs.edit().putInt("local_assess_num", mLocalAssessNum).apply();
    }
}
