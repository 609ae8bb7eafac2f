/*
 * Renders one point of interest as a row of the suggest_city_item layout, with its title in the
 * first text view and its snippet in the second.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class LocationViewHolder extends G7ViewHolder<PoiItem> {

	@ViewBinding(id = R.id.first_tv)
	protected TextView mFirstTV;
	@ViewBinding(id = R.id.second_tv)
	protected TextView mSecondTV;
	
	@Override
	public int getViewLayout(PoiItem item) {
		return R.layout.suggest_city_item;
	}

	@Override
	protected void setData(Context context, PoiItem item) {
		mFirstTV.setText(item.getTitle());
		mSecondTV.setText(item.getSnippet());
	}

}
