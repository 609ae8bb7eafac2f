/*
 * When the price popup closes, resets the price view's right-hand compound drawable to the
 * down-arrow spinner icon and clears the left, top and bottom drawables to null.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;

class PriceDismissListener implements PopupWindow.OnDismissListener {
    final VideoProblemSettingActivity activity;

    PriceDismissListener(VideoProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        this.activity.mPriceView.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), (Drawable)null);
    }
}
