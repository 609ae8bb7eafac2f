/*
 * Validates the week and month prices with the dialog's checkDataIntegrity; on failure a toast
 * shows and the dialog stays open.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Confirm hands both entered prices to the listener and closes the dialog; a price outside 1 to
 * 9999 only shows the error.
 */
class NextStepClickListener implements View.OnClickListener {
    private final FamilyDoctorPriceDialog mDialog;

    NextStepClickListener(FamilyDoctorPriceDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!mDialog.checkDataIntegrity()) {
            Toast.makeText(mDialog.getContext(), R.string.price_error_1_9999, Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener is optional and gets the raw field texts, unparsed; the dialog closes
        // whether or not a listener is set.
        if (mDialog.mListener != null) {
            mDialog.mListener.onClick(mDialog.mEditWeek.getText().toString(), mDialog.mEditMonth.getText().toString());
        }
        mDialog.dismiss();
    }
}
