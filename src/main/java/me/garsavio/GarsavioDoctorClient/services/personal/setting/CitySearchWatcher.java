/*
 * Text watcher on the city search box that, on every keystroke, shows or hides the matched-city
 * list and refills it from the activity's filter.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
    final CityListActivity activity;

    CitySearchWatcher(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text is trimmed, so input made only of spaces counts as empty and hides the match
        // list.
        String keyword = charSequence.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            this.activity.mMatchedCityListFragment.hide();
        } else {
            this.activity.mMatchedCityListFragment.show();
        }
        // Filtering runs even for an empty keyword. It must run before fillListData so the
        // fragment gets the list rebuilt for this text, not the one from the previous keystroke.
        this.activity.filterCityList(keyword);
        this.activity.mMatchedCityListFragment.fillListData(this.activity.mFilteredCityList);
    }
}
