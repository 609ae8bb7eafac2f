/*
 * Runs a hospital search from the search box's keyboard action, using the box text and the
 * activity's current city.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchHospitalActivity activity;

    SearchEditorActionListener(SearchHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (3 == actionId) {
            String key = this.activity.mSearchContent.getText().toString();
            this.activity.mHospitalsFragment.search(key, this.activity.mLocation.getCity());
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false;
    }
}
