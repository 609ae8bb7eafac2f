/*
 * Shows a hint in the custom-price dialog while the typed price is above the activity's current
 * text price, and hides it otherwise.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import me.garsavio.GarsavioDoctorClient.R;

class PriceInputWatcher implements TextWatcher {
    final CustomPriceDialogFragment dialog;

    PriceInputWatcher(CustomPriceDialogFragment customPriceDialogFragment) {
        this.dialog = customPriceDialogFragment;
    }

    /**
     * Only onTextChanged reacts; this callback and beforeTextChanged are left empty.
     */
    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text hides the hint; otherwise both the input and textPrice are parsed as ints, so
        // typing 80 against a current 50 shows the manual-raise hint, while 50 or 30 hides it.
        if (TextUtils.isEmpty(charSequence)) {
            this.dialog.setHintVisible(false);
        } else if (Integer.parseInt(charSequence.toString()) > Integer.parseInt(this.dialog.clickListener.activity.mPrices.textPrice)) {
            this.dialog.setHintVisible(true);
            this.dialog.setEditTextHint(this.dialog.getString(R.string.raise_text_price_hint_manual));
        } else {
            this.dialog.setHintVisible(false);
        }
    }
}
