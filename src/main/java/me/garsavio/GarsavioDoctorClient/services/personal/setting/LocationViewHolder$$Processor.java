/*
 * Binds LocationViewHolder's two text fields to the first_tv and second_tv views of an inflated
 * row, passing each field's current value to getView.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class LocationViewHolder$$Processor<T extends LocationViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(final T t, View view) {
		t.mFirstTV = (TextView) getView(view, R.id.first_tv, t.mFirstTV);
		t.mSecondTV = (TextView) getView(view, R.id.second_tv, t.mSecondTV);
	}

}
