/*
 * Logs a search-click event to EventTracker each time the patient search field gains focus; losing
 * focus records nothing.
 */
package me.garsavio.patient;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final PatientFragment fragment;
    SearchFocusListener(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            me.garsavio.support.base.EventTracker.getInstance(fragment.getActivity()).addEvent("搜索患者点击PV/UV");
        }
    }
}
