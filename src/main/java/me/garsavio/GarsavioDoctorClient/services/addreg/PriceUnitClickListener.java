/*
 * Click handler built with an AddRegSettingActivity processor and activity; it records the click
 * with NBSEventTrace and passes the clicked view to the activity's onClickPriceUnit.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceUnitClickListener implements View.OnClickListener {
    final AddRegSettingActivity$$Processor processor;
    final AddRegSettingActivity activity;

    PriceUnitClickListener(AddRegSettingActivity$$Processor processor, AddRegSettingActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onClickPriceUnit(v);
    }
}
