/*
 * Custom-price dialog that limits input length and, when the activity's conditions allow, warns
 * live while the typed price is above the current text price.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.support.widget.AlertDialogFragment;

public class CustomPriceDialogFragment extends AlertDialogFragment {
    final CustomPriceClickListener clickListener;

    CustomPriceDialogFragment(CustomPriceClickListener customPriceClickListener) {
        this.clickListener = customPriceClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A seven-character cap on digit input keeps values at or below 9,999,999, inside int
        // range for the parsing done later.
        getMsgView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        // The watcher is added only with a recommendation present, a non-empty current text price
        // and the service open, the same gate PresetPriceClickListener uses before comparing
        // prices.
        if (this.clickListener.activity.hasBeenRecommand && !TextUtils.isEmpty(this.clickListener.activity.mPrices.textPrice) && this.clickListener.activity.mServiceIsOpen) {
            getMsgView().addTextChangedListener(new PriceInputWatcher(this));
        }
    }
}
