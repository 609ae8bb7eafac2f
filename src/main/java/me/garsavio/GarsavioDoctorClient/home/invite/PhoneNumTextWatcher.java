/*
 * Attached to the phone-number field of ExaminationCardPhoneNumFragment; only afterTextChanged
 * does any work.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete icon of the phone-number field only while the field holds text.
 */
class PhoneNumTextWatcher implements TextWatcher {
    final ExaminationCardPhoneNumFragment fragment;

    PhoneNumTextWatcher(ExaminationCardPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The null check lets text changes arrive before mDelView is set without causing a crash.
        if (fragment.mDelView != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // text comes and goes.
            fragment.mDelView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
