/*
 * Shows one consultation expert's profile and lets the user apply for a referral with them.
 * onCreate first merges deep-link query parameters into the launch intent, then, given a doctor
 * id, sends a DoctorDetailRequest whose listener leads on to fillContent. fillContent renders
 * profile, recommend reasons, achievement, experience and up to two assessments, and derives isOff
 * from the price. The apply click is dropped until mExpertDetail is set and the doctor id is
 * non-empty. Otherwise it either toasts the off-shelf hint or runs a volunteer-availability
 * request, whose listener can call showConfirmDialog or gotoReferralSubmit. mDoctorInfo is saved
 * across re-creation so a restored confirm dialog can still hand it on.
 */
package me.garsavio.consultation.referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ConsultationDoctorList;
import me.garsavio.consultation.doctor.DoctorDetail;
import me.garsavio.consultation.doctor.DoctorDetailRequest;
import me.garsavio.consultation.doctor.VolunteerAvailabilityRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.utils.CYClinicDialog;
import me.garsavio.support.widget.image.RoundedImageView;

/**
 * @desc: 医生详情和申请截面
 */
@ContentView(idStr = "referral_expert_detail_activity")
public class ReferralExpertDetailActivity extends CYBaseCompatActivity implements CYClinicDialog.ConfirmListenerHost {

    @ViewBinding(idStr = "avatar")
    protected RoundedImageView mExpertAvatarTv;
    @ViewBinding(idStr = "doc_name")
    protected TextView mExpertNameTv;
    @ViewBinding(idStr = "doc_title_and_clinic")
    protected TextView mTitleAndClinicTv;
    @ViewBinding(idStr = "hospital")
    protected TextView mHospitalTv;
    @ViewBinding(idStr = "specialize")
    protected TextView mSpecializeTv;
    @ViewBinding(idStr = "recommend_reason_content_layout")
    protected LinearLayout recommendReasonContent;
    @ViewBinding(idStr = "expert_detail_recommend_reason_layout")
    protected LinearLayout recommendLayout;
    @ViewBinding(idStr = "achievement_content_part_tv")
    protected TextView achievementPartContent;
    @ViewBinding(idStr = "experience_content_part_tv")
    protected TextView experiencePartContent;
    @ViewBinding(idStr = "expert_detail_experience_layout")
    protected LinearLayout experienceLayout;
    @ViewBinding(idStr = "expert_detail_achievement_layout")
    protected LinearLayout achievementLayout;
    @ViewBinding(idStr = "experience_open_layout")
    protected LinearLayout experienceOpenLayout;
    @ViewBinding(idStr = "achievement_open_layout")
    protected LinearLayout achievementOpenLayout;
    @ViewBinding(idStr = "experience_close_tv")
    protected TextView mExperienceCloseTv;
    @ViewBinding(idStr = "experience_open_tv")
    protected TextView mExperienceOpenTv;
    @ViewBinding(idStr = "achievement_close_tv")
    protected TextView mAchievementCloseTv;
    @ViewBinding(idStr = "achievement_open_tv")
    protected TextView mAchievementOpenTv;

    @ViewBinding(idStr = "expert_detail_assess_layout")
    protected LinearLayout mAssessLayout;
    @ViewBinding(idStr = "assess_content_layout")
    protected LinearLayout mAssessContentLayout;
    @ViewBinding(idStr = "expert_root_rl")
    protected RelativeLayout mExpertRootLayout;

    @ViewBinding(idStr = "apply_button")
    protected Button applyBtn;

    @IntentArgs(key = "ARG_ID")
    protected String mDoctorId;
    @IntentArgs(key = "is_show")
    protected boolean isVolunteer;

    /**
     * Stays null until a request listener sets it; fillContent and onApplyClick both return early
     * while it is null.
     */
    DoctorDetail mExpertDetail;
    /**
     * The doctor payload sent to the submit screen; saved in onSaveInstanceState and restored in
     * onCreate.
     */
    ConsultationDoctorList.ConsultationDoctor mDoctorInfo;
    boolean isExperienceOpen = false;
    boolean isAchievementOpen = false;
    //判断专家信息是否已下架
    private boolean isOff = false;
    private final int MAX_LINE = 5;
    /**
     * Runs the delayed achievement and experience layout runnables that fillContent posts.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 添加对wap页面跳转带入的参数解析
        parseWapExtras();
        // parseWapExtras must run before this call, so the merged "ARG_ID" and "is_show" extras
        // are already on the intent during super.onCreate.
        super.onCreate(savedInstanceState);
        setTitle(R.string.expert_detail);
        // mDoctorInfo outlasts re-creation: a re-created confirm dialog hands it to the submit screen.
        if (savedInstanceState != null) {
            // getSerializable returns null when nothing was saved under "doctor_info", leaving
            // mDoctorInfo null.
            mDoctorInfo = (ConsultationDoctorList.ConsultationDoctor) savedInstanceState.getSerializable("doctor_info");
        }

        // Without a doctor id no request is sent and no page view is tracked, and fillContent
        // never runs.
        if (TextUtils.isEmpty(mDoctorId)) {
            return;
        }
        loadPageInfo();
        EventTracker.getInstance(this).addEvent("会诊专家详情页PV/UV");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read back in onCreate; a null mDoctorInfo is stored as null.
        outState.putSerializable("doctor_info", mDoctorInfo);
    }

    /**
     * Reads "doctor_id" and "is_volunteer" from the launch URI and rewrites them as the "ARG_ID"
     * and "is_show" extras. A parameter that is missing or empty leaves any existing extra as it
     * was.
     */
    protected void parseWapExtras() {

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            // This local shadows the field, so the field itself is only filled later from the
            // extra.
            String mDoctorId = uri.getQueryParameter("doctor_id");
            if (!TextUtils.isEmpty(mDoctorId)) {
                intent.putExtra("ARG_ID", mDoctorId);
            }
            String isShowFlag = uri.getQueryParameter("is_volunteer");
            if (!TextUtils.isEmpty(isShowFlag)) {
                // Only the exact text "1" gives true; any other non-empty value, such as "true",
                // puts false.
                intent.putExtra("is_show", "1".equals(isShowFlag));
            }
        }
    }

    private void loadPageInfo() {
        // The listener receives this activity, so the response can be written back into its
        // fields.
        DoctorDetailRequest request = new DoctorDetailRequest(this, mDoctorId);
        request.setOnModelStatusChangedListener(new ExpertDetailModelListener(this));
        request.loadData();
    }

    /**
     * Returns early while mExpertDetail is null. Each section is either filled or set to GONE
     * depending on whether its data is present. The root layout is made visible only at the end.
     */
    final void fillContent() {
        if (mExpertDetail == null) return;
        if (mExpertDetail.mDoctorInfo != null) {
            if (!TextUtils.isEmpty(mExpertDetail.mDoctorInfo.image))
                mExpertAvatarTv.setImageURL(mExpertDetail.mDoctorInfo.image, this);
            mExpertNameTv.setText(mExpertDetail.mDoctorInfo.name);
            // Plain concatenation with one space, so a title "A" and a clinic "B" show as "A B",
            // and a null part prints as "null".
            mTitleAndClinicTv.setText(mExpertDetail.mDoctorInfo.title + " " + mExpertDetail.mDoctorInfo.mClinicName);
            mHospitalTv.setText(mExpertDetail.mDoctorInfo.hospital);
            mHospitalTv.setMaxLines(7);
            mSpecializeTv.setText(mExpertDetail.mDoctorInfo.specialize);
        }

        if (mExpertDetail.recommendReason != null && mExpertDetail.recommendReason.size() > 0) {
            // Clearing first keeps a repeated fillContent call from stacking duplicate reason
            // rows.
            recommendReasonContent.removeAllViews();
            for (int i = 0; i < mExpertDetail.recommendReason.size(); i++) {
                // With a null parent, the layout_ attributes on the cell's root are not applied to
                // the row.
                View item = LayoutInflater.from(this).inflate(R.layout.cell_recommend_reason, null);
                TextView tvRecommendReason = (TextView) item.findViewById(R.id.cell_recommend_reason_content);
                tvRecommendReason.setText(mExpertDetail.recommendReason.get(i));
                recommendReasonContent.addView(item);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mExpertDetail.achievement)) {
            achievementPartContent.setText(mExpertDetail.achievement);

            // The runnable is posted to mHandler and runs 500 ms later.
            mHandler.postDelayed(new AchievementLayoutRunnable(this), 500);
        } else {
            achievementLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mExpertDetail.experience)) {
            experiencePartContent.setText(mExpertDetail.experience);
            mHandler.postDelayed(new ExperienceLayoutRunnable(this), 500);
        } else {
            experienceLayout.setVisibility(View.GONE);
        }

        if (mExpertDetail.mAssessList != null && mExpertDetail.mAssessList.size() > 0) {
            mAssessLayout.setVisibility(View.VISIBLE);
            addAssessItem(mExpertDetail.mAssessList);
        } else {
            mAssessLayout.setVisibility(View.GONE);
        }

        // A negative price marks the expert as off-shelf. A price of zero or more counts as
        // available, and so does a missing mDoctorInfo.
        if (mExpertDetail.mDoctorInfo != null && mExpertDetail.mDoctorInfo.price < 0) {
            isOff = true;
        } else {
            isOff = false;
        }
        updateBottomBtn(isOff);
        mExpertRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 已下架专家底部按钮显示
     */
    private void updateBottomBtn(boolean isOff) {
        // Off-shelf uses grey colours and the stop-service text; otherwise the blue
        // apply-consultation style is used. Both branches set background, text colour and text, so
        // switching either way leaves nothing stale.
        if (isOff) {
            applyBtn.setBackgroundColor(getResources().getColor(R.color.A8));
            applyBtn.setTextColor(getResources().getColor(R.color.A6));
            applyBtn.setText(R.string.stop_service_hint);
        } else {
            applyBtn.setBackgroundColor(getResources().getColor(R.color.text_bg_blue));
            applyBtn.setTextColor(getResources().getColor(R.color.text_white));
            applyBtn.setText(R.string.apply_consultation);
        }
    }

    /**
     * Shows at most count entries: for 5 entries size is 2, for 1 entry size is 1.
     */
    private void addAssessItem(ArrayList<DoctorDetail.DetailAssessEntry> assessList) {
        int size;
        int count = 2;
        if (assessList.size() > count) {
            size = count;
        } else {
            size = assessList.size();
        }

        // Cleared before adding, so calling again replaces rows instead of appending.
        mAssessContentLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Inflating against the parent without attaching keeps the cell's layout params and
            // leaves addView to attach it.
            View item = LayoutInflater.from(this).inflate(R.layout.cell_expert_detail_assess, mAssessContentLayout, false);
            TextView nameTextView = (TextView) item.findViewById(R.id.cell_assess_name);
            TextView hospitalTextView = (TextView) item.findViewById(R.id.cell_assess_hospital);
            TextView contentTextView = (TextView) item.findViewById(R.id.cell_assess_content);
            // Each assessment is clipped to two lines.
            contentTextView.setMaxLines(2);

            nameTextView.setText(assessList.get(i).name);
            hospitalTextView.setText(assessList.get(i).hospital);
            contentTextView.setText(assessList.get(i).assess);

            // The divider is made visible only on the first row, and only when exactly two rows
            // are shown, so it sits between them.
            if (i == 0 && size == count) {
                item.findViewById(R.id.assess_divider).setVisibility(View.VISIBLE);
            }
            mAssessContentLayout.addView(item);
        }
    }

    /**
     * open=true hides the open label and shows the close label; false does the reverse.
     */
    final void refreshExperienceLayout(boolean open) {
        if (open) {
            mExperienceOpenTv.setVisibility(View.GONE);
            mExperienceCloseTv.setVisibility(View.VISIBLE);
        } else {
            mExperienceOpenTv.setVisibility(View.VISIBLE);
            mExperienceCloseTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle as refreshExperienceLayout, applied to the achievement labels.
     */
    final void refreshAchievementLayout(boolean open) {
        if (open) {
            mAchievementOpenTv.setVisibility(View.GONE);
            mAchievementCloseTv.setVisibility(View.VISIBLE);
        } else {
            mAchievementOpenTv.setVisibility(View.VISIBLE);
            mAchievementCloseTv.setVisibility(View.GONE);
        }
    }

    @ClickResponder(idStr = "apply_button")
    public void onApplyClick(View v) {
        // Clicks before the detail has loaded, or with no doctor id, do nothing.
        if (mExpertDetail == null || TextUtils.isEmpty(mDoctorId)) {
            return;
        }
        if (isOff) {
            // Off-shelf experts get the same hint text the button shows, and no request is sent.
            showToast(R.string.stop_service_hint);
        } else {
            EventTracker.getInstance(this).addEvent("专家详情页_申请会诊入口CLICK");
            checkVolunteerStatus();
        }

    }

    private void checkVolunteerStatus() {
        // The availability result goes to DoctorInfoModelListener rather than back to this method.
        VolunteerAvailabilityRequest request = new VolunteerAvailabilityRequest(this, mDoctorId);
        request.setOnModelStatusChangedListener(new DoctorInfoModelListener(this));
        request.loadData();
    }

    final void gotoReferralSubmit() {
        // Passes isVolunteer on under the same "is_show" key this screen reads, and mDoctorInfo as
        // it stands, even if null.
        NV.o(this, ReferralSubmitActivity.class, "consultation_doctor_info", mDoctorInfo,
                "is_show", isVolunteer);
    }

    /**
     * nfee fills the format argument of the price message. The dialog is shown under the tag
     * "confirm_dialog".
     */
    final void showConfirmDialog(int nfee) {
        CYClinicDialog ds = new CYClinicDialog();
        ds.setTitle(getString(R.string.consultation_sell_up))
                .setContent(getString(R.string.consultation_buy_origin_price, nfee))
                .setCancel(getString(R.string.consultation_cancel))
                .setConfirm(getString(R.string.consultation_continue_apply))
                .setConfirmListener(new ExpertDetailDialogClickListener(this, ds))
                .show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public View.OnClickListener getConfirmListener(CYClinicDialog dialog) {
        // Builds a listener bound to whichever dialog instance asks, such as one the fragment
        // manager re-created after a configuration change.
        return new ExpertDetailDialogClickListener(this, dialog);
    }

    @ClickResponder(idStr = "assess_show_all_tv")
    public void onShowAllAssess(View v) {
        // Opens the full assessment list for the same doctor, under the same "ARG_ID" key.
        NV.o(this, ReferralAssessListActivity.class, "ARG_ID", mDoctorId);
    }

}
