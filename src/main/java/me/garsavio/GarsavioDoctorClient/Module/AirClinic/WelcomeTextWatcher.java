/*
 * Keeps mWelcomeNumTip in step with the welcome text; only afterTextChanged does any work, and the
 * other callbacks are empty.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the typed length against the minimum of 25.
 */
class WelcomeTextWatcher implements TextWatcher {
    private final ModifyClinicInfoActivity mActivity;

    WelcomeTextWatcher(ModifyClinicInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the whole text, so 30 characters show "30/25"; the 25 is fixed text, and input is
        // not cut off here.
        mActivity.mWelcomeNumTip.setText(s.length() + "/25");
    }
}
