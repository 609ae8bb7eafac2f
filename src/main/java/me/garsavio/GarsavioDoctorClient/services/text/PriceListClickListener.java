/*
 * Click handler for the price field of the settings screen: it reports the click to NBSEventTrace,
 * then calls the activity's onClickPriceList, which builds the price dropdown.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceListClickListener implements View.OnClickListener {

    final TextProblemSettingActivity$$Processor processor;
    final TextProblemSettingActivity activity;

    PriceListClickListener(TextProblemSettingActivity$$Processor processor, TextProblemSettingActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClickPriceList(view);
    }
}
