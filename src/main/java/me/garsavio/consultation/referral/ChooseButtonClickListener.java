/*
 * Reports clicks to NBSEventTrace and forwards them to onChooseButtonClick on the apply activity;
 * the processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseButtonClickListener implements View.OnClickListener {
    final ReferralApplyActivity activity;
    final ReferralApplyActivity$$Processor processor;

    ChooseButtonClickListener(ReferralApplyActivity$$Processor processor, ReferralApplyActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onChooseButtonClick(v);
    }
}
