package me.garsavio.support.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import java.net.CookieManager;
import me.garsavio.auth.SessionBase;
import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.network.PersistentCookieStore;
import me.garsavio.support.AppContext;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.template.LoginState;
import me.garsavio.support.utils.profile.ProfileManager;
import me.garsavio.support.utils.score.ScoreManager;

public class UserSession extends SessionBase implements LoginState {

	private static final String REGISTER_STATE_KEY = "register_state";

	private static final String PUSH_CLIENT_ID = "push_client_id";

	private static final String PASS_KEY = "pass";

	private static final String CLINIC_NAME = "clinic_name";

	private static final String DID_SHOW_MEDICAL_NEWS_GUIDE = "did_show_medical_news_guide";
	private static final String DID_TAKE_SURVEY_KEY = "did_take_survey";

	private static final String VERSION_NAME = "version_name";

	private static final String NAME_KEY = "name";

	private static final String USER_ID_KEY = "user_id";

	private static final String PREF_NAME = "autologin";

	private static final String IS_LOGGEDIN_KEY = "is_loogedin";

	private static final String DISPLAY_NAME = "display_name";

	private static final String DOCTOR_AVATAR = "doctor_avatar";

	private static final String DOCTOR_ID_KEY = "doctor_id";

	private static final String COOKIE_KEY = "getCookie";

	static final byte[] _lock = new byte[0];

	private int mRegisterState;
	private String mUsername;
	private String mUserId;
	private String mDocId;
	private String mDoctorImage;
	private String mDisplayName;
	private String mPassword;
	private String mCookie;
	private boolean mIsLoggedIn = false;
	private String mClinicId;
	private Context mContext;
	private String mClinicName = "";
	private Date mLastGetProblemCountTime = null;
	private SharedPreferences mPref;
	private HashSet<String> mDocTags;
	private int mCommitteeId = -1;
	private ScoreManager mScoreIncomeManager = null;
	private me.garsavio.GarsavioDoctorClient.Global.BadgeManager mBadgeManager = null;
	private boolean mDidTakeSurvey = false;

	private ProfileManager mProfileManager = null;

	private String mPushClientID = null;

	private String mVersionName = null;

	private DoctorInfo mLoginResult;

	protected ClinicNotice mClinicNotice;

	private static UserSession sUser;

	protected String mHospital = "";
	protected String mTitle = "";

	private String mWelcomeText;

	private String mInviteMsg;

	private UserSession(Context ctx) {
		synchronized (_lock) {
			if (ctx != null) {
				mContext = ctx.getApplicationContext();
			} else {
				mContext = AppContext.getContext();
			}
			mPref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			mIsLoggedIn = mPref.getBoolean(IS_LOGGEDIN_KEY, false);
			mUsername = mPref.getString(NAME_KEY, "");
			mUserId = mPref.getString(USER_ID_KEY, "");
			mDocId = mPref.getString(DOCTOR_ID_KEY, "");
			mPassword = mPref.getString(PASS_KEY, "");
			mCookie = mPref.getString(COOKIE_KEY, "");
			mDidTakeSurvey = mPref.getBoolean(DID_TAKE_SURVEY_KEY, false);
			mDoctorImage = mPref.getString(DOCTOR_AVATAR, "");
			mDisplayName = mPref.getString(DISPLAY_NAME, "");
			mClinicName = mPref.getString(CLINIC_NAME, "");
			mPushClientID = mPref.getString(PUSH_CLIENT_ID, "");
			mVersionName = mPref.getString(VERSION_NAME, "");
			mRegisterState = mPref.getInt(REGISTER_STATE_KEY, -2);
			mLastGetProblemCountTime = null;
			ClinicDataManager.sharedInstance();
			Log.d("SampleClient_USER", "Create User");
			syncWapCookie();
		}
	}

	public static UserSession getUser(Context ctx) {
		if (sUser == null) {
			sUser = new UserSession(ctx);
		}
		return sUser;
	}

	public static String getDocId() {
		if (sUser == null) {
			getUser(AppContext.getContext());
		}
		return sUser.mDocId;
	}

	public static String getUserId() {
		if (sUser == null) {
			getUser(AppContext.getContext());
		}
		return sUser.mUserId;
	}

	public static void setDocId(String docId) {
		if (TextUtils.isEmpty(docId) || docId.equals("null")) {
			return;
		}

		sUser.mDocId = docId;
	}

	public static String getClinicId() {
		if (sUser == null) {
			getUser(AppContext.getContext());
		}
		return sUser.mClinicId;
	}

	public static void setClinicId(String clinicId) {
		if (TextUtils.isEmpty(clinicId) || clinicId.equals("null")) {
			return;
		}

		if (sUser == null) {
			getUser(AppContext.getContext());
		}
		sUser.mClinicId = clinicId;
	}

	public String getClinicName() {
		return mClinicName;
	}

	public String getHospital() {
		return mHospital;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDoctorImage() {
		return mDoctorImage;
	}

	public void setDoctorImage(String doctorImage) {
		mDoctorImage = doctorImage;
	}

	@Override
	public boolean isLoggedIn() {
		synchronized (_lock) {
			return mIsLoggedIn;
		}
	}

	public void setIsLoggedIn(boolean isloggedin) {
		synchronized (_lock) {
			mIsLoggedIn = isloggedin;
			if (isloggedin) {
				Log.d("SampleClient_USER", "setIsLoggedIn True");
				syncWapCookie();
			} else {
				Log.d("SampleClient_USER", "setIsLoggedIn False");
				mUsername = "";
				mUserId = "";
				mDocId = "";
				mPassword = "";
				mCookie = "";
				mDoctorImage = "";
				mDisplayName = "";
				mClinicName = "";
				mRegisterState = -2;
			}
			mPref.edit().putString(NAME_KEY, mUsername).putString(USER_ID_KEY, mUserId)
					.putString(PASS_KEY, mPassword).putString(DOCTOR_ID_KEY, mDocId)
					.putString(COOKIE_KEY, mCookie).putInt(REGISTER_STATE_KEY, mRegisterState)
					.putString(DOCTOR_AVATAR, mDoctorImage).putString(DISPLAY_NAME, mDisplayName)
					.putString(CLINIC_NAME, mClinicName).putBoolean(IS_LOGGEDIN_KEY, mIsLoggedIn)
					.commit();
		}
	}

	@Override
	public void setUsername(String username) {
		mUsername = username;
		mPref.edit().putString(NAME_KEY, username).commit();
	}

	@Override
	public String getUsername() {
		return mUsername;
	}

	public void updatePassword() {
		mPref.edit().putString(PASS_KEY, mPassword).commit();
	}

	@Override
	public void setPassword(String password) {
		mPassword = password;
		mPref.edit().putString(PASS_KEY, mPassword).commit();
	}

	@Override
	public String getPassword() {
		return mPassword;
	}

	public String getCookie() {
		synchronized (_lock) {
			if (TextUtils.isEmpty(mCookie)) {
				mCookie = mPref.getString(COOKIE_KEY, "");
			}
			return mCookie;
		}
	}

	public void setCookie(String cookie) {
		synchronized (_lock) {
			this.mCookie = cookie;
			mPref.edit().putString(COOKIE_KEY, mCookie).commit();
			syncWapCookie();
		}
	}

	public int getCommitteeId() {
		return mCommitteeId;
	}

	public void setCommitteeId(int committeeId) {
		mCommitteeId = committeeId;
	}

	public HashSet<String> getDocTags() {
		return mDocTags;
	}

	public void setDocTags(HashSet<String> docTags) {
		mDocTags = docTags;
	}

	public void logout(Context ctx) {
		synchronized (_lock) {
			setIsLoggedIn(false);
			sUser = null;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				((CookieManager) CookieHandler.getDefault()).getCookieStore()
						.removeAll();
			} else {
				((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
			}
		}
	}

	public int getRegisterState() {
		return mRegisterState;
	}

	public void setRegisterState(int state) {
		mRegisterState = state;
	}

	public Date getLastGetProblemCountTime() {
		return mLastGetProblemCountTime;
	}

	public void setLastGetProblemCountTime(Date lastGetProblemCountTime) {
		mLastGetProblemCountTime = lastGetProblemCountTime;
	}

	public boolean getDidTakeSurvey() {
		return mDidTakeSurvey;
	}

	public void setDidTakeSurvey(boolean didTakeSurvey) {
		mDidTakeSurvey = didTakeSurvey;
		mPref.edit().putBoolean(DID_TAKE_SURVEY_KEY, didTakeSurvey).commit();
	}

	public boolean getDidShowMedicalNewsGuide() {
		boolean result = mPref.getBoolean(DID_SHOW_MEDICAL_NEWS_GUIDE, false);
		mPref.edit().putBoolean(DID_SHOW_MEDICAL_NEWS_GUIDE, true).commit();
		return result;
	}

	public void updateWithLoginResult(DoctorInfo result) {
		mHospital = result.mHospital;
		mTitle = result.mDocTitle;
		mRegisterState = result.mRegisterStage;
		if (!TextUtils.isEmpty(result.mDocId)) {
			mDocId = result.mDocId;
		}
		mUserId = result.mDocUserId;
		mClinicId = result.mClinicId;
		if (!TextUtils.isEmpty(result.mClinicName)) {
			mClinicName = result.mClinicName;
		}
		mWelcomeText = result.mWelcomeText;
		if (result.mClinicNotice != null) {
			mClinicNotice = result.mClinicNotice;
		}
		if (!TextUtils.isEmpty(result.mDoctorImage)) {
			mDoctorImage = result.mDoctorImage;
		}

		mCommitteeId = result.mCommitteeId;
		if (!TextUtils.isEmpty(result.mDisplayName)) {
			mDisplayName = result.mDisplayName;
		}

		mRegisterState = result.mRegisterStage;
		setIsLoggedIn(true);
		mLoginResult = result;
	}

	public boolean getIsApplyGarsavio() {
		return mLoginResult != null && mLoginResult.mIsApplyGarsavio;
	}

	public String getCommitteeName() {
		return mLoginResult == null ? null : mLoginResult.mCommitteeName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	protected void syncWapCookie() {
		String cookieString = "";
		try {
			List<HttpCookie> cookies = new PersistentCookieStore(mContext).get(new URI(
					ServerConfig.getHost()));
			cookieString = TextUtils.join(";", cookies);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return;
		}
		if (!TextUtils.isEmpty(cookieString)) {
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(ServerConfig.getHost(), cookieString);
			cookieManager.setCookie(ServerConfig.getHost(), cookieString);
			CookieSyncManager syncManager = CookieSyncManager.getInstance();
			if (syncManager != null)
				syncManager.sync();
		}
	}

	public void setPushCLientID(String pushCLientID) {
		mPushClientID = pushCLientID;
		mPref.edit().putString(PUSH_CLIENT_ID, mPushClientID).commit();
	}

	public String getPushCLientID() {
		return mPushClientID;
	}

	public void setVersionName(String versionName) {
		mVersionName = versionName;
		mPref.edit().putString(VERSION_NAME, mVersionName).commit();
	}

	public String getVersionName() {
		return mVersionName;
	}

	public String getInviteMsg() {
		return mInviteMsg;
	}

	public void setInviteMsg(String inviteMsg) {
		mInviteMsg = inviteMsg;
	}

	public DoctorInfo getLoginResult() {
		return mLoginResult;
	}

	@Override
	public ParsedResult fromString(String data) {
		try {
			mLoginResult = (DoctorInfo) (new DoctorInfo()).fromJSONString(data);
			if (mLoginResult.isSuccess) {
				updateWithLoginResult(mLoginResult);
			} else {
				setIsLoggedIn(false);
			}
		} catch (Exception e) {
		}
		return this;
	}

	public ProfileManager getProfileManager() {
		if (mProfileManager == null) {
			mProfileManager = new ProfileManager();
		}
		return mProfileManager;
	}

	public ScoreManager getScoreIncomeManager() {
		if (mScoreIncomeManager == null) {
			mScoreIncomeManager = new ScoreManager();
		}
		return mScoreIncomeManager;
	}

	/** The badge counts of the old screens (filled by Global.BadgeLoader). */
	public me.garsavio.GarsavioDoctorClient.Global.BadgeManager getBadgeManager() {
		if (mBadgeManager == null) {
			mBadgeManager = new me.garsavio.GarsavioDoctorClient.Global.BadgeManager(mContext);
		}
		return mBadgeManager;
	}

	/** The welcome line of the login answer (old user centre). */
	public String getWelcomeText() {
		return mWelcomeText;
	}

	/** Title of the clinic notice of the login answer, or null. */
	public String getFirstMessageTitle() {
		return mClinicNotice == null ? null : mClinicNotice.mClinicNoticeTitle;
	}

	/** Id of the clinic notice of the login answer, or null. */
	public String getClinicNotoceId() {
		return mClinicNotice == null ? null : mClinicNotice.mClinicNoticeId;
	}

}
