/*
 * Reports clicks to NBSEventTrace and forwards them to gotoReferralApplyDetail on the result
 * activity; the processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResultApplyDetailClickListener implements View.OnClickListener {
    final ReferralResultActivity activity;
    final ReferralResultActivity$$Processor processor;

    ResultApplyDetailClickListener(ReferralResultActivity$$Processor processor, ReferralResultActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.gotoReferralApplyDetail(v);
    }
}
