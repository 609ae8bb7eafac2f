/*
 * Dialog button handler that writes its price string into the activity's price view.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.DialogInterface;

class PriceOptionClickListener implements DialogInterface.OnClickListener {
    final TextProblemSettingActivity activity;
    final String price;

    PriceOptionClickListener(TextProblemSettingActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only button index 0 applies the price; other buttons leave the view unchanged.
        if (which == 0) {
            this.activity.mPriceView.setText(this.price);
        }
    }
}
