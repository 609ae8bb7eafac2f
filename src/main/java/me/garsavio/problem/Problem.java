/*
 * Holds one consultation problem as a plain data object: ids, participants, pricing, status,
 * assessment, complaint state, content groups and coupons. Complaint status is held as an enum,
 * and its ordinal indexes three parallel arrays that give the prompt, button text and color
 * resource. Two setters turn server code strings into enums, and two getters parse stored time
 * strings into Dates. init copies a handful of display fields from another Problem.
 */
package me.garsavio.problem;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

/**
 * 数据对象
 * 
 */

public class Problem {
	public boolean hasConsulted;
	public String mProblemId;
	public String mNextProblemId;
	public String mPreProblemId;
	public String mUsername;
	public String mUserId;
	public String mProblemTitle;
	public String getmProblemAsk;
	public String mDoctorID;
	public String mAssistantDoctorID;
	public String mEhrId;
	public String mClinicDoctorId;
	public String mCreateTime;
	public int mPrice = 0;
	public String mReassessContent;
	public int mRecheckupInterval;
	public int mStar;
	public String mReassessAttitude;
	public String mProvince;
	public String mCity;
	public int mProblemStatus;
	public boolean mIsHospitalGuide;
	public boolean mIsMine = false;
	public boolean mIsInMyClinic = false;
	public boolean mIsPersonalDocPatient = false;
	public boolean isOnlineReferral = false;
	public boolean mIsMyPatient = false;
	public boolean mIsMyOldPatient;
	public boolean mCanClose = false;
    public int mPhoneStatus;
    
	public boolean mIsViewed = false;
	public boolean mHasAnswer = false;
	public boolean mShowChangeClinic = false;
	public Boolean mIsPrimary = true;
	public String mSubscribeTag = null;
	public int mFavorNum = 0;
	public int mReviewNum = 0;
	public boolean mCanFavor = false;
	public boolean mCanReview = false;
	public boolean mToDoc = false;
	public int mDocFirstLevelContentCount = 0;
	/**
	 * Each ProblemContentGroup here holds its own list of chat messages, which gives the content
	 * its two levels.
	 */
	public LinkedList<ProblemContentGroup> mFirstLevelContentList;
	public String mPartnerTip;
	public boolean isOutpatient;
	public String mPhoneUserName;
	public String mInquiryTime = "";
	public long mInquiryTimeStamp = 0;
	public int mDuration = 0;
	public int mRealDuration = 0;
	public boolean mShowAdvice;
	public boolean mShowAppointment;
	public boolean mShowSpecialService;
	public boolean mNeedSummary;
	public boolean mIsSummaried;
	public boolean hideStartAnswerButton = true;
	public String userPortrait = "";
	/**
	 * Same literal that PatientGroupDetail.isOutpatientGroup compares group types against.
	 */
	public static final String PATIENT_SOURCE_TYPE = "see_doctor";

	public int mCanRefund = -1;
	public String mRefundDeadLine;

	public String mComplainResult;
	/**
	 * Indexed by ComplainStatus.ordinal(), so its five entries must stay in the enum's order;
	 * entries 1 and 2 share one text, as do entries 3 and 4.
	 */
	public String[] COMPLAIN_STATUS = {"如果您对评价有质疑，请申诉", "申诉进行中，请耐心等待", "申诉进行中，请耐心等待", "申诉已完成，可查看申诉结果", "申诉已完成，可查看申诉结果"};	
	public String[] COMPLAIN_STATUS_TEXT = {"我要申诉", "查看结果", "查看结果", "查看结果", "查看结果"};
	/**
	 * Color resource ids parallel to the two arrays above; an enum constant added without an entry
	 * here makes the getters throw ArrayIndexOutOfBoundsException.
	 */
	public int[] COMPLAIN_STATUS_COLOR = {R.color.blue_a1, R.color.gray_a6, R.color.gray_a6, R.color.blue_a1, R.color.blue_a1};
	
	// constant names are the status codes looked up by valueOf
	public static enum ComplainStatus { 
		none,
		i,
		f,
		p,
		a
	}
	/**
	 * Starts at none, ordinal 0, so the getters return the first entry of each array until
	 * setComplainStatus succeeds.
	 */
	public ComplainStatus mComplainStatus = ComplainStatus.none;
	
	public static enum AssessType { bad, good, best }
	public ArrayList<String> mAssessTags;
	public String mAssessLevel, mAssessRemark, mAssessTime;
	/**
	 * Stays null until setAssessType receives a matching name.
	 */
	public AssessType mAssessType;
	
	public String mSourceProblemID;
	public String mSourceProblemDoctorName;

	public ArrayList<ProblemCoupon> mCouponList;

	/**
	 * Copies only the portrait, outpatient flag, ownership flag, city and province from the given
	 * problem; every other field keeps its own value. The argument must not be null.
	 */
	public void init(Problem problem){
		userPortrait = problem.userPortrait;
		isOutpatient = problem.isOutpatient;
		mIsMine = problem.mIsMine;
		mCity = problem.mCity;
		mProvince = problem.mProvince;
	}
	
	/**
	 * Builds a new formatter on each call, so no formatter state is shared. Any exception, such as
	 * a string without the seconds part, is printed and the method returns null.
	 */
	public Date getCreatedTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date createDateTime = null;
		try {
			createDateTime = format.parse(mCreateTime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return createDateTime;
	}

	/**
	 * Same pattern as getCreatedTime, applied to mAssessTime; callers must handle a null result.
	 */
	public Date getAssessTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date assessDateTime = null;
		try {
			assessDateTime = format.parse(mAssessTime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return assessDateTime;
	}

	/**
	 * Null or empty input leaves the status unchanged. Otherwise the exact, case-sensitive
	 * constant name is looked up, and an unknown name is printed and also leaves the status
	 * unchanged. For example "p" sets ordinal 3, and getComplainStatusText then returns the fourth
	 * entry of COMPLAIN_STATUS_TEXT.
	 */
	public void setComplainStatus(String complainStatus) {
		if (!TextUtils.isEmpty(complainStatus)) {
			try {
				mComplainStatus = ComplainStatus.valueOf(complainStatus);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Looks up the prompt for the current status by ordinal; mComplainStatus must not be null.
	 */
	public String getComplainStatusString() {
		return COMPLAIN_STATUS[mComplainStatus.ordinal()];
	}
	
	public int getComplainStatusColor() {
		return COMPLAIN_STATUS_COLOR[mComplainStatus.ordinal()];
	}
	
	public String getComplainStatusText() {
		return COMPLAIN_STATUS_TEXT[mComplainStatus.ordinal()];
	}
	
	/**
	 * Follows the same rules as setComplainStatus for bad, good or best. For example "good" sets
	 * AssessType.good, while "Good" is rejected and mAssessType keeps its previous value, null if
	 * it was never set.
	 */
	public void setAssessType(String assessType) {
		if (!TextUtils.isEmpty(assessType)) {
			try {
				mAssessType = AssessType.valueOf(assessType);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
}
