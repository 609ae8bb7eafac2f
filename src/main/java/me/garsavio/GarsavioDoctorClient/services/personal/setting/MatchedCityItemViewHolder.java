/*
 * Renders one city name as a row of the matched_city_item_view layout. The string is shown
 * unchanged in the single text view that the companion processor binds.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class MatchedCityItemViewHolder extends G7ViewHolder<String> {

	@ViewBinding(id = R.id.city_name_tv)
	protected TextView mCityTV;
	
	@Override
	public int getViewLayout(String item) {
		return R.layout.matched_city_item_view;
	}

	@Override
	protected void setData(Context context, String item) {
		mCityTV.setText(item);
	}
}
