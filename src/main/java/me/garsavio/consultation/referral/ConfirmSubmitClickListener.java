/*
 * Reports clicks to NBSEventTrace and forwards them to onSubmit on the confirm activity; the
 * processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmSubmitClickListener implements View.OnClickListener {
    final ReferralConfirmActivity activity;
    final ReferralConfirmActivity$$Processor processor;

    ConfirmSubmitClickListener(ReferralConfirmActivity$$Processor processor, ReferralConfirmActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onSubmit(v);
    }
}
