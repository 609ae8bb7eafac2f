/*
 * Reports clicks to NBSEventTrace and forwards them to onVolunteerClick on the apply activity; the
 * processor is stored beside the activity reference.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VolunteerClickListener implements View.OnClickListener {
    final ReferralApplyActivity activity;
    final ReferralApplyActivity$$Processor processor;

    VolunteerClickListener(ReferralApplyActivity$$Processor processor, ReferralApplyActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onVolunteerClick(v);
    }
}
