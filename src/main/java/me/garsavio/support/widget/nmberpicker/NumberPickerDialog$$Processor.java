/*
 * Binds the dialog's view fields by looking up the view with the string id "container" under the
 * given parent and storing it, cast to LinearLayout, in mPickerContainerLayout.
 */
package me.garsavio.support.widget.nmberpicker;

import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class NumberPickerDialog$$Processor<T extends NumberPickerDialog> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T target, View parent) {
		target.mPickerContainerLayout = (LinearLayout)getView(parent, "container", target.mPickerContainerLayout);
	}
}
