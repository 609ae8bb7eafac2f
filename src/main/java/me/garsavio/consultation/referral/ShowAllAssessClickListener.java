/*
 * Reports clicks to NBSEventTrace and forwards them to onShowAllAssess on the expert detail
 * activity; the processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowAllAssessClickListener implements View.OnClickListener {
    final ReferralExpertDetailActivity activity;
    final ReferralExpertDetailActivity$$Processor processor;

    ShowAllAssessClickListener(ReferralExpertDetailActivity$$Processor processor, ReferralExpertDetailActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onShowAllAssess(v);
    }
}
