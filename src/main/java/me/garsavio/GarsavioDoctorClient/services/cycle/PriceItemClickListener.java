/*
 * One listener per row of the price popup, holding that row's display text and its five raw prices
 * in week, month, quarter, half-year, year order. A click makes that row the selection and closes
 * the popup.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceItemClickListener
        implements View.OnClickListener {
    final CycleDocSettingActivity activity;
    final String text;
    final String[] prices;

    PriceItemClickListener(CycleDocSettingActivity activity, String text, String[] prices) {
        this.activity = activity;
        this.text = text;
        this.prices = prices;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Makes the chosen item's prices the ones that get saved.
        this.activity.generatePriceString(this.prices[0], this.prices[1], this.prices[2], this.prices[3], this.prices[4]);
        // Shows the row's stored text, built earlier from these same prices.
        this.activity.mPriceView.setText(this.text);
        if (this.activity.mPopupWindow != null)
            this.activity.mPopupWindow.dismiss();
    }
}
