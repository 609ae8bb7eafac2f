/*
 * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
 * left empty.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches hospitals again for the typed text in the selected city whenever the text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchHospitalActivity activity;

    SearchTextWatcher(SearchHospitalActivity activity) {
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
        // Runs on every edit, including deletion down to an empty string, and reads the city at
        // that moment, so a later change to mLocation affects the next search.
        this.activity.mHospitalsFragment.search(s.toString(), this.activity.mLocation.getCity());
    }
}
