/*
 * Handles a click on one entry in the price popup: it writes that entry's fixed text into the
 * activity's price view and then closes the popup.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceItemClickListener implements View.OnClickListener {
    final VideoProblemSettingActivity activity;
    final String priceText;

    PriceItemClickListener(VideoProblemSettingActivity activity, String priceText) {
        this.activity = activity;
        this.priceText = priceText;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.mPriceView.setText(this.priceText);
        // The popup field may be null, so it is dismissed only when set.
        if(this.activity.mPopupWindow != null) {
            this.activity.mPopupWindow.dismiss();
        }

    }
}
