/*
 * Click handler for the action-bar save button of the settings screen: it reports the click to
 * NBSEventTrace, then runs the activity's save checks and submission.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {

    final TextProblemSettingActivity activity;

    SaveClickListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.save();
    }
}
