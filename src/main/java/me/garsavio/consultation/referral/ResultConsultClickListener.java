/*
 * Reports clicks to NBSEventTrace and forwards them to gotoReferralCommunicate on the result
 * activity; the processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResultConsultClickListener implements View.OnClickListener {
    final ReferralResultActivity activity;
    final ReferralResultActivity$$Processor processor;

    ResultConsultClickListener(ReferralResultActivity$$Processor processor, ReferralResultActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.gotoReferralCommunicate(v);
    }
}
