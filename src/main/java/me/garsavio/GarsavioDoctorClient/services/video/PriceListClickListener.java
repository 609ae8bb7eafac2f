/*
 * Forwards clicks on the price view to the settings activity's onClickPriceList, which opens the
 * price drop-down; the processor that created the listener is held alongside the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceListClickListener implements android.view.View.OnClickListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity$$Processor processor;
    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity activity;

    PriceListClickListener(me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity$$Processor processor, me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity videoproset) {
        this.processor = processor;
        activity = videoproset;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to NBSEventTrace before the activity handles the same view.
        NBSEventTrace.onClickEvent(view);
        activity.onClickPriceList(view);
    }
}
