/*
 * Resolves the "fragment_cy_list" layout by name at run time for ReferralListFragment;
 * getIdentifier gives 0 if that name is missing.
 */
package me.garsavio.consultation.referral;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReferralListFragment$$Processor<T extends me.garsavio.consultation.referral.ReferralListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
