/*
 * Click handler that reports the click to the NBSEventTrace instrumentation and then passes its
 * activity and AddRegSettingActivity.class to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AddRegListClickListener implements View.OnClickListener {
    final AddRegListActivity activity;

    AddRegListClickListener(AddRegListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(activity, AddRegSettingActivity.class);
    }
}
