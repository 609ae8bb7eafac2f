/*
 * Loads one problem's detail, including the first page of its conversation, and maps the reply
 * into a Problem. The body is URL-decoded twice before JSON parsing. The top-level, doctor, user,
 * problem, ehr and content sections then fill the Problem in a fixed order, and later sections
 * overwrite fields set earlier. Flags derived from the conversation, such as whether a doctor has
 * answered, feed the later closing and change-clinic decisions. Any exception discards the whole
 * Problem, and the result then holds null.
 */
package me.garsavio.problem.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;

import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.network.HttpMethod;
import me.garsavio.problem.Problem;
import me.garsavio.problem.ProblemContentGroup;
import me.garsavio.problem.ProblemCoupon;
import me.garsavio.problem.ProblemStatus;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemDetailRequest extends NetworkOperation {
    protected String mProblemId;
    /**
     * Compared only against 6. Any other value selects the general endpoint and skips the
     * hospital-guide fields.
     */
    protected int mFrom;

    public ProblemDetailRequest(String problemId, int from, OperationCallback callback) {
        super(callback);
        this.mProblemId = problemId;
        this.mFrom = from;
    }

    public ProblemDetailRequest(String problemId, OperationCallback callback) {
        super(callback);
        mProblemId = problemId;
        // Integer.MIN_VALUE never equals 6, so this form always uses the general endpoint.
        mFrom = Integer.MIN_VALUE;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrlQuery() {
        // 6: hospital guide problem
        if (mFrom == 6) {
            // Both endpoints request the same page (last=-1, limit=20, crypt=1) and differ only in
            // path.
            return String.format("/clinic/v4/hospital_guide/%s/detail/?last=-1&limit=20&crypt=1", mProblemId);
        } else {
            return String.format("/api/problem/%s/detail/?last=-1&limit=20&crypt=1", mProblemId);
        }
    }

    @Override
    public String[] getPostData() {
        // A GET sends no form fields.
        return new String[0];
    }

    @Override
    public OperationResult parseResponseString(Context context, String data) {
        Problem problem = new Problem();
        // The list is created before the try, so it is non-null even when the reply has no content
        // section.
        problem.mFirstLevelContentList = new LinkedList<>();

        try {
            // The single-argument URLDecoder.decode uses the platform default charset and turns
            // "+" into a space. A malformed escape throws IllegalArgumentException, and the outer
            // catch then turns the result into a null Problem.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(URLDecoder.decode(URLDecoder.decode(data)));
            if (jsonObject.has("source")) {
                String source = jsonObject.getString("source");
                problem.isOutpatient = source.equals("see_doctor");
            }

            if (jsonObject.has("doc_id")) {
                problem.mDoctorID = jsonObject.getString("doc_id");
            }

            problem.mAssistantDoctorID = jsonObject.optString("assistant_doctor_id","");
            problem.mSourceProblemID = jsonObject.optString("source_problem_id","");
            problem.mSourceProblemDoctorName = jsonObject.optString("source_doctor_name","");
            // True only when doc_id equals the session's doctor ID; a missing doc_id compares ""
            // instead.
            problem.mIsMine = jsonObject.optString("doc_id", "").equals(UserSession.getDocId());
            problem.mRecheckupInterval = jsonObject.optInt("recheckup_interval", 0);
            problem.mIsMyOldPatient = jsonObject.optBoolean("is_my_old_patient");

            problem.mProvince = jsonObject.optString("province");
            problem.mCity = jsonObject.optString("city");

            problem.setComplainStatus(jsonObject.optString("report_status"));
            problem.mComplainResult = jsonObject.optString("report_result");

            ArrayList<ProblemCoupon> couponList = new ArrayList<>();
            // Entries of coupon_detail_list that are not objects are skipped, and the list is
            // assigned even when empty.
            if(jsonObject.has("coupon_detail_list")) {
                JSONArray couponJsonArray = jsonObject.getJSONArray("coupon_detail_list");
                for(int i = 0; i < couponJsonArray.length(); ++i) {
                    JSONObject obj = couponJsonArray.optJSONObject(i);
                    if(obj != null) {
                        ProblemCoupon coupon = new ProblemCoupon();
                        coupon = (ProblemCoupon) coupon.fromJSONObject(obj);
                        couponList.add(coupon);
                    }
                }
            }
            problem.mCouponList = couponList;

            // 医生页面的一些问题权限
            if (jsonObject.has("doctor")) {
                // If doctor is present but is not an object, optJSONObject returns null and the
                // next call throws, which discards the whole Problem.
                JSONObject doctorObject = jsonObject.optJSONObject("doctor");
                if (doctorObject.has("show_appoint")) {
                    problem.mShowAppointment = doctorObject.getBoolean("show_appoint");
                }
                if (doctorObject.has("show_special_service")) {
                    problem.mShowSpecialService = doctorObject.getBoolean("show_special_service");
                }
                if (doctorObject.has("can_send_proposal")) {
                    problem.mShowAdvice = doctorObject.getBoolean("can_send_proposal");
                }
                if (doctorObject.has("clinic_doctor_id")) {
                    problem.mClinicDoctorId = doctorObject.optString("clinic_doctor_id");
                }
            }

            ArrayList<String> assessTags = new ArrayList<>();
            // This read uses optJSONObject, so a non-object problem value only leaves the tags
            // empty. The later problem block uses getJSONObject and fails instead.
            JSONObject problemObject = jsonObject.optJSONObject("problem");
            if (problemObject != null) {
                JSONArray jsonArray = problemObject.optJSONArray("assess_tags");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        assessTags.add(jsonArray.optString(i));
                    }
                }
                problem.isOnlineReferral = problemObject.optBoolean("is_online_referral");
            }
            problem.mAssessTags = assessTags;


            if (jsonObject.has("review_count")) {
                JSONObject reviewJson = jsonObject.getJSONObject("review_count");
                if (reviewJson.has("comment_num")) {
                    problem.mReviewNum = reviewJson.getInt("comment_num");
                }
                if (reviewJson.has("favor_num")) {
                    problem.mFavorNum = reviewJson.getInt("favor_num");
                }
            }
            if (jsonObject.has("is_able_to_comment")) {
                problem.mCanReview = jsonObject.getBoolean("is_able_to_comment");
            }
            if (jsonObject.has("is_able_to_favor")) {
                problem.mCanFavor = jsonObject.getBoolean("is_able_to_favor");
            }
            // to_doc also sets hideStartAnswerButton to its inverse; the content loop below can
            // force it back to true.
            if (jsonObject.has("to_doc")) {
                boolean toDoc = jsonObject.getBoolean("to_doc");
                problem.mToDoc = toDoc;
                problem.hideStartAnswerButton = !toDoc;
            }
            if (jsonObject.has("is_personal_doc_patient")) {
                problem.mIsPersonalDocPatient = jsonObject.getBoolean("is_personal_doc_patient");
            }
            if (jsonObject.has("is_my_patient")) {
                problem.mIsMyPatient = jsonObject.getBoolean("is_my_patient");
            }
            if (jsonObject.has("user_image")) {
                problem.userPortrait = jsonObject.getString("user_image");
            }
            if (jsonObject.has("consulted")) {
                problem.hasConsulted = jsonObject.getBoolean("consulted");
            }
            if (jsonObject.has("ehr")) {

                JSONObject ehrJson = jsonObject.getJSONObject("ehr");
                if (ehrJson.has("id")) {
                    problem.mEhrId = ehrJson.getString("id");
                }
                if (ehrJson.has("is_primary")) {
                    problem.mIsPrimary = ehrJson.getBoolean("is_primary");
                }
            }
            // This block runs after the top-level reads above, so values here override the
            // top-level is_my_patient, is_personal_doc_patient, user_image and consulted.
            if (jsonObject.has("user")) {
                JSONObject userJson = jsonObject.getJSONObject("user");
                if (userJson.has("user_id")) {
                    problem.mUserId = userJson.getString("user_id");
                }
                if (userJson.has("is_my_patient")) {
                    problem.mIsMyPatient = userJson.getBoolean("is_my_patient");
                }
                if (userJson.has("is_personal_doc_patient")) {
                    problem.mIsPersonalDocPatient = userJson.getBoolean("is_personal_doc_patient");
                }

                if (userJson.has("image")) {
                    problem.userPortrait = userJson.getString("image");
                }
                if (userJson.has("consulted")) {
                    problem.hasConsulted = userJson.getBoolean("consulted");
                }
            }
            // user_id read here overrides the one from the user block. id and status are required;
            // if either is missing, the whole Problem is discarded.
            if (jsonObject.has("problem")) {
                JSONObject problemJson = jsonObject.getJSONObject("problem");

                problem.mAssessTime = problemJson.optString("assess_time", "");
                if (problemJson.has("clinic_no")) {
                    // Compares the raw clinic_no value with the session's clinic ID using equals.
                    problem.mIsInMyClinic = problemJson.get("clinic_no").equals(UserSession.getClinicId());
                }

                if (problemJson.has("user_name")) {
                    problem.mUsername = problemJson.getString("user_name");
                }
                if (problemJson.has("user_id")) {
                    problem.mUserId = problemJson.getString("user_id");
                }
                if (problemJson.has("star")) {
                    problem.mStar = problemJson.getInt("star");
                }
                if (problemJson.has("assess_remark")) {
                    problem.mAssessRemark = problemJson.getString("assess_remark");
                }
                problem.setAssessType(problemJson.optString("assess_type"));
                if (problemJson.has("ask")) {
                    problem.getmProblemAsk = problemJson.getString("ask");
                }
                problem.mAssessLevel = problemJson.optString("assess_level");

                problem.mReassessAttitude = problemJson.optString("reassess_attitude");
                problem.mReassessContent = problemJson.optString("reassess_content");

                if (problemJson.has("is_collect")) {
                    boolean isCollected = problemJson.getBoolean("is_collect");
                    // collect_tag is read only when is_collect is true. Missing it in that case
                    // discards the whole Problem.
                    if (isCollected) {
                        problem.mSubscribeTag = problemJson.getString("collect_tag");
                    }
                }
                problem.mPreProblemId = problemJson.optString("pre_id");
                problem.mNextProblemId = problemJson.optString("next_id");
                if (problemJson.has("title")) {
                    try {
                        // The title is decoded twice; if decoding throws, the raw title is kept.
                        problem.mProblemTitle = URLDecoder
                                .decode(URLDecoder
                                        .decode(problemJson.getString("title")));
                    } catch (Throwable e) {
                        problem.mProblemTitle = problemJson.getString("title");
                    }
                }
                problem.mProblemId = problemJson.getString("id");
                problem.mProblemStatus = ProblemStatus.parseProblemStatus(problemJson
                        .getString("status"));
                problem.mNeedSummary = problemJson.optBoolean("need_summary",false);
                problem.mIsSummaried = problemJson.optBoolean("has_summary",false);


                if (problemJson.has("price")) {
                    problem.mPrice = problemJson.getInt("price");
                }

            }
            // Reset here because the content loop below adds one for each doctor-posted message.
            problem.mDocFirstLevelContentCount = 0;
            if (jsonObject.has("partner_tip")) {
                problem.mPartnerTip = jsonObject.optString("partner_tip");
            }
            if (jsonObject.has("content")) {
                JSONArray contentArray = jsonObject.getJSONArray("content");
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject contentGroupJson = contentArray.optJSONObject(i);
                    ProblemContentGroup contentGroup = ProblemContentGroup
                            .parseFromJSON(contentGroupJson);

                    // Every matching message, across all groups, marks the problem as answered,
                    // sets the provisional close flag, hides the start-answer button and adds one
                    // to the count.
                    for (ChatMessage content : contentGroup.getSecondLevelContentList()) {
                        // user type 67: posted by the doctor
                        if (content.getUserType() == 67) {
                            problem.mCanClose = true;
                            problem.mHasAnswer = true;
                            problem.hideStartAnswerButton = true;
                            problem.mDocFirstLevelContentCount++;
                        }
                    }
                    // Groups with no second-level messages are dropped, so the list size counts
                    // only non-empty groups.
                    if (contentGroup != null && contentGroup.getSecondLevelContentList().size() > 0) {
                        problem.mFirstLevelContentList.add(contentGroup);

                    }
                }
            }

            problem.mIsViewed = jsonObject.has("is_viewed") ? jsonObject.getBoolean("is_viewed")
                    : false;
            // True only when no doctor has answered, at least one non-empty group exists and
            // show_change_clinic is true. Example: one group of patient messages with
            // show_change_clinic true gives true; a single doctor message makes it false.
            problem.mShowChangeClinic = !problem.mHasAnswer &&
                    problem.mFirstLevelContentList.size() > 0 &&
                    jsonObject.has("show_change_clinic") &&
                    jsonObject.getBoolean("show_change_clinic");

            // 不是自己的问题不能关闭
            boolean closable = problem.mCanClose;
            // Narrows the loop's flag: closing also needs a problem owned by this doctor whose
            // status is 1, 3 or 5. Example: mine, status 3 and one doctor message give true; the
            // same with status 2 gives false. The status used is the one from the problem section.
            problem.mCanClose =
                    (problem.mIsMine
                            && (problem.mProblemStatus == 3
                            || problem.mProblemStatus == 5 || problem.mProblemStatus == 1))
                            & closable;
            // The top-level status goes into mPhoneStatus; when from is 6 it also replaces
            // mProblemStatus below.
            if (jsonObject.has("status")) {
                problem.mPhoneStatus = ProblemStatus.parseProblemStatus(jsonObject
                        .getString("status"));
            }

            if (jsonObject.has("inquiry_time")) {
                problem.mInquiryTime = jsonObject.getString("inquiry_time");
            }

            if (jsonObject.has("inquiry_time_ms")) {
                problem.mInquiryTimeStamp = jsonObject.getLong("inquiry_time_ms");
            }

            if (jsonObject.has("duration")) {
                problem.mDuration = jsonObject.getInt("duration");
            }

            if (jsonObject.has("call_duration")) {
                problem.mRealDuration = jsonObject.getInt("call_duration");
            }

            if (jsonObject.has("username")) {
                problem.mPhoneUserName = jsonObject.getString("username");
            }

            if (jsonObject.has("created_time")) {
                problem.mCreateTime = jsonObject.getString("created_time");
            }

            if (mFrom == 6) {
                problem.mIsHospitalGuide = true;
                if (jsonObject.has("status")) {
                    // This replacement runs after mCanClose is computed, so it does not change
                    // whether the problem can be closed.
                    problem.mProblemStatus = ProblemStatus.parseProblemStatus(jsonObject.getString("status"));
                }
                if (jsonObject.has("can_refund")) {
                    // Stored as 1 or 0; without can_refund the field keeps its default value.
                    problem.mCanRefund = jsonObject.getBoolean("can_refund") ? 1 : 0;
                }
                if (jsonObject.has("refund_deadline")) {
                    problem.mRefundDeadLine = jsonObject.getString("refund_deadline");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            problem = null;
        }
        // Wraps the Problem, or null after any parse failure, so callers must check for null.
        return new OperationResult(problem);
    }
}
