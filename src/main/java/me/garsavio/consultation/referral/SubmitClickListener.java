/*
 * Reports clicks to NBSEventTrace and forwards them to onSubmit on the submit activity; the
 * processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener {
    final ReferralSubmitActivity activity;
    final ReferralSubmitActivity$$Processor processor;

    SubmitClickListener(ReferralSubmitActivity$$Processor processor, ReferralSubmitActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onSubmit(v);
    }
}
