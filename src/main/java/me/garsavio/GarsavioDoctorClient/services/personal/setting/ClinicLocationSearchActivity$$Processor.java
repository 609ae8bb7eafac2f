/*
 * Wires a ClinicLocationSearchActivity. It returns the activity's layout and attaches a
 * ClinicLocationCityClickListener to the city TextView. It then binds the city TextView, the
 * location input and the suggestion-list fragment, and reads the primary_location and city_name
 * extras. A missing extra keeps the field's current value, which is null for both because the
 * activity gives them no initializer.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicLocationSearchActivity$$Processor<T extends ClinicLocationSearchActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_clinic_location_search;
    }

    @Override
    protected void bindViewsInternal(T t) {
        // The city view is looked up for the listener before binding, and a missing view gets no
        // listener.
        View view = getView(t, R.id.city_tv, null);
        if (view != null) {
            view.setOnClickListener(new ClinicLocationCityClickListener(this, t));
        }

        t.mCityTV = (TextView) getView(t, R.id.city_tv, t.mCityTV);
        t.mInputLocationET = (EditText) getView(t, R.id.input_location_et, t.mInputLocationET);
        t.mResultListFragment = (LocationListFragment) getV4Fragment(t, R.id.suggestion_list_fragment, t.mResultListFragment);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            t.mPrimaryLocation = extras.getString("primary_location", t.mPrimaryLocation);
            t.mCityName = extras.getString("city_name", t.mCityName);
        }
    }

}
