/*
 * Handles asynchronous POI search results for ClinicLocationSearchActivity and drives its result
 * list fragment. A result is shown only when it answers the query currently stored in the
 * activity. Matching results are filled in together with the city text. Errors, null results and
 * empty matching results clear the list.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

class ClinicLocationPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    ClinicLocationPoiSearchListener(ClinicLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int errorCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        // Any nonzero error code clears the list, even if a result object was delivered.
        if (errorCode == 0) {
            if (result != null && result.getQuery() != null) {
                // ignore results of an outdated query
                if (result.getQuery().equals(this.activity.query)) {
                    List pois = result.getPois();
                    if (pois != null && pois.size() > 0) {
                        // The city label is read at delivery time, not at query time, so it
                        // reflects whatever the city view shows now.
                        this.activity.mResultListFragment.fillData(pois, this.activity.mCityTV.getText().toString());
                    } else {
                        this.activity.mResultListFragment.clearData();
                    }
                }
            } else {
                this.activity.mResultListFragment.clearData();
            }
        } else {
            this.activity.mResultListFragment.clearData();
        }
    }

    final ClinicLocationSearchActivity activity;
}
