/*
 * Sets up a CityListActivity by supplying activity_city_list as its layout and filling three
 * fields from that layout by id: the search EditText, the full city-list fragment and the
 * matched-city fragment.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class CityListActivity$$Processor<T extends CityListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_city_list;
    }

    @Override
    protected void bindViewsInternal(T t) {
        t.mCityInputET = (EditText) getView(t, R.id.city_input_et, t.mCityInputET);
        // The two fragments come from the layout's fragment ids, so the activity's fields are
        // usable after binding without being created in code.
        t.mCityListFragment = (CityListFragment) getV4Fragment(t, R.id.city_list_fragment, t.mCityListFragment);
        t.mMatchedCityListFragment = (MatchedCityListFragment) getV4Fragment(t, R.id.matched_city_list_fragment, t.mMatchedCityListFragment);
    }

}
