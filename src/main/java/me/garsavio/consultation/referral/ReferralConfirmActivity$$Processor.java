/*
 * Supplies ReferralConfirmActivity's layout id by looking up the layout's resource name at run
 * time. It also wires the submit_button view, when one is found, to a ConfirmSubmitClickListener
 * built from this processor and the activity.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralConfirmActivity$$Processor<T extends me.garsavio.consultation.referral.ReferralConfirmActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("referral_confirm_activity", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        { 
            View innerView = getView(target, "submit_button", null);
            // The null check skips wiring when no submit_button view is found, so no click
            // listener is attached in that case.
            if (innerView != null) {
                innerView.setOnClickListener(new ConfirmSubmitClickListener(this, target));
            }
        }
    }

}
