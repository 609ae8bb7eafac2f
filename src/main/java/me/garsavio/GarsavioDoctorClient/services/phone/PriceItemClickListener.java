/*
 * Each instance is bound to one price option's text. A click writes that text into mPriceView and
 * then closes the activity's popup.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceItemClickListener implements OnClickListener {
    final PhoneProblemSettingActivity activity;
    final String price;
    
    PriceItemClickListener(PhoneProblemSettingActivity activity, String price){
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.mPriceView.setText(price);
        // The null check lets a click still set the price when no popup is stored on the activity.
        if (activity.mPopupWindow != null) {
            activity.mPopupWindow.dismiss();
        }
    }
}
