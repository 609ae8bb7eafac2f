/*
 * Connects ReferralExpertDetailActivity to its layout, views and launch extras by resource and key
 * name rather than by compiled ids. layoutResource resolves the layout at run time,
 * bindViewsInternal wires the two click listeners and fills every annotated view field, and
 * parseExtrasInternal copies the doctor id and volunteer flag out of the extras bundle. Each
 * lookup passes the field's current value as the third argument to getView.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class ReferralExpertDetailActivity$$Processor<T extends me.garsavio.consultation.referral.ReferralExpertDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(final T activity, Context context) {
        // getIdentifier returns 0 when the package has no layout with this name, so the name must
        // match the layout file exactly.
        return activity.getResources().getIdentifier("referral_expert_detail_activity", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        // The apply button is looked up twice: here with no fallback, only to attach its listener,
        // and again below to fill applyBtn.
        View view = getView(activity, "apply_button", null);
        // A view missing from the layout simply gets no listener, and binding goes on.
        if (view != null) {
            // The listener is given both this processor and the activity it serves.
            view.setOnClickListener(new ApplyClickListener(this, activity));
        }
        view = getView(activity, "assess_show_all_tv", null);
        if (view != null) {
            view.setOnClickListener(new ShowAllAssessClickListener(this, activity));
        }
        // Each cast fixes the widget type; a view of another type under this name makes the cast
        // throw ClassCastException.
        activity.mExpertAvatarTv = (RoundedImageView) getView(activity, "avatar", activity.mExpertAvatarTv);
        activity.mExpertNameTv = (TextView) getView(activity, "doc_name", activity.mExpertNameTv);
        activity.mTitleAndClinicTv = (TextView) getView(activity, "doc_title_and_clinic", activity.mTitleAndClinicTv);
        activity.mHospitalTv = (TextView) getView(activity, "hospital", activity.mHospitalTv);
        activity.mSpecializeTv = (TextView) getView(activity, "specialize", activity.mSpecializeTv);
        activity.recommendReasonContent = (LinearLayout) getView(activity, "recommend_reason_content_layout", activity.recommendReasonContent);
        activity.recommendLayout = (LinearLayout) getView(activity, "expert_detail_recommend_reason_layout", activity.recommendLayout);
        activity.achievementPartContent = (TextView) getView(activity, "achievement_content_part_tv", activity.achievementPartContent);
        activity.experiencePartContent = (TextView) getView(activity, "experience_content_part_tv", activity.experiencePartContent);
        activity.experienceLayout = (LinearLayout) getView(activity, "expert_detail_experience_layout", activity.experienceLayout);
        activity.achievementLayout = (LinearLayout) getView(activity, "expert_detail_achievement_layout", activity.achievementLayout);
        activity.experienceOpenLayout = (LinearLayout) getView(activity, "experience_open_layout", activity.experienceOpenLayout);
        activity.achievementOpenLayout = (LinearLayout) getView(activity, "achievement_open_layout", activity.achievementOpenLayout);
        activity.mExperienceCloseTv = (TextView) getView(activity, "experience_close_tv", activity.mExperienceCloseTv);
        activity.mExperienceOpenTv = (TextView) getView(activity, "experience_open_tv", activity.mExperienceOpenTv);
        activity.mAchievementCloseTv = (TextView) getView(activity, "achievement_close_tv", activity.mAchievementCloseTv);
        activity.mAchievementOpenTv = (TextView) getView(activity, "achievement_open_tv", activity.mAchievementOpenTv);
        activity.mAssessLayout = (LinearLayout) getView(activity, "expert_detail_assess_layout", activity.mAssessLayout);
        activity.mAssessContentLayout = (LinearLayout) getView(activity, "assess_content_layout", activity.mAssessContentLayout);
        activity.mExpertRootLayout = (RelativeLayout) getView(activity, "expert_root_rl", activity.mExpertRootLayout);
        activity.applyBtn = (Button) getView(activity, "apply_button", activity.applyBtn);
    }

    @Override
    protected void parseExtrasInternal(final T activity, Bundle bundle) {
        if (bundle != null) {
            // getString with a default keeps the activity's current mDoctorId when "ARG_ID" is
            // absent from the bundle.
            activity.mDoctorId = bundle.getString("ARG_ID", activity.mDoctorId);
            // "is_show" is read as a boolean, so a string put under that key is not picked up
            // here.
            activity.isVolunteer = bundle.getBoolean("is_show", activity.isVolunteer);
        }
    }
}
