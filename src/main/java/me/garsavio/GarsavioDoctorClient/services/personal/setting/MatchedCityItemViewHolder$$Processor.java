/*
 * Binds MatchedCityItemViewHolder's city text field to the city_name_tv view of an inflated row,
 * passing the field's current value to getView.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MatchedCityItemViewHolder$$Processor<T extends MatchedCityItemViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(final T t, View view) {
		t.mCityTV = (TextView) getView(view, R.id.city_name_tv, t.mCityTV);
	}

}
