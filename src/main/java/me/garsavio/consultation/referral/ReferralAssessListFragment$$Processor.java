/*
 * Sets up a ReferralAssessListFragment. Its fragment_recycler_list layout is resolved by name at
 * runtime, and mDoctorId is read from the ARG_ID entry of the given bundle. The current value is
 * kept if the key is missing or the bundle is null.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReferralAssessListFragment$$Processor<T extends ReferralAssessListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_recycler_list", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            fragment.mDoctorId = bundle.getString("ARG_ID", fragment.mDoctorId);
        }
    }
}
