/*
 * Forwards taps on the action bar's commit text to the activity's commit, after reporting the
 * click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommitClickListener implements View.OnClickListener {
    final OnlineReferralActivity activity;

    CommitClickListener(OnlineReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.commit();
    }
}
