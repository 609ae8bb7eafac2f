/*
 * Click handler used by CycleDocPayListActivity: it reports the click to the tracing agent, then
 * opens CycleDocSettingActivity through NV.o with an empty argument array.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class OpenSettingClickListener implements View.OnClickListener {
    final CycleDocPayListActivity activity;

    OpenSettingClickListener(CycleDocPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.o(this.activity, CycleDocSettingActivity.class, new Object[0]);
    }
}
