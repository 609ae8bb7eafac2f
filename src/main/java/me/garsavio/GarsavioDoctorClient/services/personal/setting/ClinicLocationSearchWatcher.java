/*
 * Watches the search box of ClinicLocationSearchActivity and starts a new POI search on each text
 * change. It stores the query on the activity, where ClinicLocationPoiSearchListener compares
 * against it to drop outdated results. Blank input clears the result list instead.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.services.poisearch.PoiSearch;

class ClinicLocationSearchWatcher implements TextWatcher {
    ClinicLocationSearchWatcher(ClinicLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Trimming means input of only spaces counts as empty and clears the list rather than
        // searching.
        String keyword = text.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            this.activity.mResultListFragment.clearData();
        } else {
            // The query must be assigned to the activity before the search starts, because the
            // result listener matches each result against this field.
            this.activity.query = new PoiSearch.Query(keyword, "生活服务|医疗保健服务|商务住宅", this.activity.mCityTV.getText().toString());
            this.activity.query.setPageSize(20);
            // Each search asks for the first page of 20 items, and there is no paging beyond it.
            this.activity.query.setPageNum(0);
            PoiSearch search = new PoiSearch(this.activity, this.activity.query);
            search.setOnPoiSearchListener(this.activity.getPoiSearchResultListener());
            search.searchPOIAsyn();
        }
    }

    final ClinicLocationSearchActivity activity;
}
