/*
 * Completion callback for the price-list request that showPriceList makes when no preset prices
 * are cached: it closes the progress dialog, then shows a no-price toast or calls showPriceList
 * again.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.BaseRequestListener;

class PriceLoadCallback implements BaseRequestListener.ResponseCallback {

    final TextProblemSettingActivity activity;

    PriceLoadCallback(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetRemoteDataFinish(int action, Object result, Exception ex) {
        // Runs before the error check, so the dialog closes on failure and on success alike.
        this.activity.dismissProgressDialog();
        if (ex != null) {
            this.activity.showToast(R.string.no_price);
            return;
        }
        this.activity.showPriceList();
    }
}
