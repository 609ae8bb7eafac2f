/*
 * Wires a ReferralApplyActivity to its layout. The layout and each view or fragment are looked up
 * by resource name at runtime, click listeners go on the volunteer and choose-clinic views, and
 * the activity's bound fields are filled in.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralApplyActivity$$Processor<T extends ReferralApplyActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return activity.getResources().getIdentifier("referral_doctor_list_activity", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, "consultation_volunteer", null);
        // A listener is attached only when the view is found; a missing view is skipped.
        if (view != null) {
            view.setOnClickListener(new VolunteerClickListener(this, activity));
        }
        View chooseView = getView(activity, "choose_clinic_button", null);
        if (chooseView != null) {
            chooseView.setOnClickListener(new ChooseButtonClickListener(this, activity));
        }
        // Each result is cast to the field's type, so the item with that id must be of that type,
        // or a ClassCastException is thrown.
        activity.mFragment = (ReferralProgressFragment) getV4Fragment(activity, "progress_fragment", activity.mFragment);
        activity.mClinicName = (TextView) getView(activity, "clinic_name", activity.mClinicName);
        activity.mNewExpert = (TextView) getView(activity, "new_expert_tv", activity.mNewExpert);
        activity.mListFragment = (ReferralDoctorListFragment) getV4Fragment(activity, "search_result", activity.mListFragment);
        activity.mFrameLayout = (FrameLayout) getView(activity, "frame_layout", activity.mFrameLayout);
    }
}
