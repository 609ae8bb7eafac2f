/*
 * Gives ReferralDoctorListFragment its layout id by looking up the fragment_cy_list layout name in
 * the app package at run time.
 */
package me.garsavio.consultation.referral;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReferralDoctorListFragment$$Processor<T extends me.garsavio.consultation.referral.ReferralDoctorListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

}
