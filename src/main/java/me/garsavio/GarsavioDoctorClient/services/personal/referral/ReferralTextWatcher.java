/*
 * Only afterTextChanged does anything: on every edit it writes the trimmed length over the limit
 * into the activity's mCountView, for example "  abc " shows "3/100". It does not stop typing
 * beyond 100; the other two callbacks are empty because TextWatcher requires them.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 100 allowed characters the transfer reason uses (trimmed, as commit()
 * counts them).
 */
class ReferralTextWatcher implements TextWatcher {
    final OnlineReferralActivity activity;

    ReferralTextWatcher(OnlineReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming here matches how the text is counted on submit, so the label and the check
        // agree.
        this.activity.mCountView.setText(s.toString().trim().length() + "/100");
    }
}
