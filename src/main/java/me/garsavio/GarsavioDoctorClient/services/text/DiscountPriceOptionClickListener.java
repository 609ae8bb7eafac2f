/*
 * Handles a click on one option in the discount popup by writing its fixed price string into the
 * discount price view and then closing the popup.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DiscountPriceOptionClickListener implements View.OnClickListener {
    final TextProblemSettingActivity activity;
    final String price;

    DiscountPriceOptionClickListener(TextProblemSettingActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.mDiscountPriceView.setText(this.price);
        // The activity's popup field can be null, so it is checked before dismissing.
        if (this.activity.mDiscountPopupWindow != null) {
            this.activity.mDiscountPopupWindow.dismiss();
        }
    }
}
