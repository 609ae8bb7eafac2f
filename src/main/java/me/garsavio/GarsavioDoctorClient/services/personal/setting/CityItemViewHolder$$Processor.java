/*
 * Binds the city-name TextView of a CityItemViewHolder by finding the view with id city_name_tv
 * inside the row's parent view and storing it in the holder's field.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CityItemViewHolder$$Processor<T extends CityItemViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View parent) {
        t.mCityNameTV = (TextView) getView(parent, R.id.city_name_tv, t.mCityNameTV);
    }

}
