/*
 * Supplies PatientListFragment's layout to the V4FragmentProcessor base and binds its header view.
 * bindViewsInternal looks up header_tv in the inflated content view and stores it in mHeaderTV,
 * which updateUI later fills with the service count.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PatientListFragment$$Processor<T extends PatientListFragment> extends
		V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T fragmentInstance, Context context) {
		return R.layout.fragment_patient_list;
	}

	@Override
	protected void bindViewsInternal(T fragmentInstance, View contentView) {
		fragmentInstance.mHeaderTV = (TextView) getView(contentView, R.id.header_tv, fragmentInstance.mHeaderTV);
	}
}
