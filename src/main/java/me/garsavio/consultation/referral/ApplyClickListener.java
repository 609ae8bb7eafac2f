/*
 * Reports clicks to NBSEventTrace and forwards them to onApplyClick on the expert detail activity;
 * the processor passed in is stored but not used on the click path.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApplyClickListener implements View.OnClickListener {
    final ReferralExpertDetailActivity activity;
    final ReferralExpertDetailActivity$$Processor processor;

    ApplyClickListener(ReferralExpertDetailActivity$$Processor processor, ReferralExpertDetailActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onApplyClick(v);
    }
}
