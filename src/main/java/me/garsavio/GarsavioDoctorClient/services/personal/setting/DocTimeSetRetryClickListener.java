/*
 * A retry click reloads the time settings through loadData, after reporting the click to
 * NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DocTimeSetRetryClickListener implements View.OnClickListener {

    DocTimeSetRetryClickListener(PersonalDocTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.loadData();
    }

    final PersonalDocTimeSetActivity activity;
}
