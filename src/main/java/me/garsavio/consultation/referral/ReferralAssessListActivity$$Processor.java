/*
 * Sets up a ReferralAssessListActivity. The layout is found by name at runtime, and mDoctorId is
 * read from the ARG_ID extra. The current value is kept when the key is absent, and a null bundle
 * leaves the field untouched.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralAssessListActivity$$Processor<T extends ReferralAssessListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_referral_assess_list", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mDoctorId = bundle.getString("ARG_ID", activity.mDoctorId);
        }
    }
}
