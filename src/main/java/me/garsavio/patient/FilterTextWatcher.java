/*
 * Keeps the patient fragment's search filter in step with the search text. The filter layout is
 * revalidated on every text-change callback, and once an edit completes the list is filtered
 * before the layout is checked again.
 */
package me.garsavio.patient;

import android.text.Editable;
import android.text.TextWatcher;

class FilterTextWatcher implements TextWatcher {
    final PatientFragment fragment;
    FilterTextWatcher(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        fragment.validFilterLayout();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.validFilterLayout();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.filterItem();
        fragment.validFilterLayout();
    }
}
