/*
 * Renders one city row in the list: each NameCodePair uses city_item_layout, and setData writes
 * the pair's name into the bound TextView.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CityItemViewHolder extends G7ViewHolder<NameCodePair> {

    @ViewBinding(id=R.id.city_name_tv)
    protected TextView mCityNameTV;

    /**
     * mCityNameTV must be bound before this runs; only the name is shown, and the code is not
     * displayed.
     */
    @Override
    protected void setData(Context context, NameCodePair city) {
        mCityNameTV.setText(city.mName);
    }

    @Override
    public int getViewLayout(NameCodePair data) {
        return R.layout.city_item_layout;
    }
}
