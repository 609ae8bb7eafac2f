/*
 * Applies a preset price chosen from the price popup, closing the popup first and sometimes asking
 * for confirmation instead of applying the price.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PresetPriceClickListener implements View.OnClickListener {
    final TextProblemSettingActivity activity;
    final int minPrice;
    final String price;

    PresetPriceClickListener(TextProblemSettingActivity textProblemSettingActivity, int minPrice, String price) {
        this.activity = textProblemSettingActivity;
        this.minPrice = minPrice;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.activity.mPopupWindow != null) {
            this.activity.mPopupWindow.dismiss();
        }
        // With no recommendation, no current text price, or the service closed, the chosen price
        // is set directly with no comparison.
        if (!this.activity.hasBeenRecommand || TextUtils.isEmpty(this.activity.mPrices.textPrice) || !this.activity.mServiceIsOpen) {
            this.activity.mPriceView.setText(this.price);
        } else if (Integer.parseInt(this.activity.mPrices.textPrice) < this.minPrice && this.activity.mFirstToast) {
            this.activity.showConfirmDialog(this.price);
            this.activity.mFirstToast = false;
        } else {
            this.activity.mPriceView.setText(this.price);
        }
    }
}
