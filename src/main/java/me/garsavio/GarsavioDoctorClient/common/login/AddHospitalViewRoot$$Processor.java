/*
 * Fills an AddHospitalViewRoot's confirm, cancel and text-entry fields. Each id is looked up under
 * the given root view, and the result is cast to the field's type. The field's current value is
 * passed to getView with it.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddHospitalViewRoot$$Processor<T extends AddHospitalViewRoot> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T container, android.view.View root) {
		container.mCompleteBtn = (android.widget.TextView)
				getView(root, R.id.hospital_confirm, container.mCompleteBtn);
		container.mCancelBtn = (android.widget.TextView)
				getView(root, R.id.hospital_cancel, container.mCancelBtn);
		container.mEditText = (android.widget.EditText)
				getView(root, R.id.add_hospital_et, container.mEditText);
	}
}
