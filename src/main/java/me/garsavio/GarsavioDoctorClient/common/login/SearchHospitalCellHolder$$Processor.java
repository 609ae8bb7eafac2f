/*
 * Binds the hospital_name TextView, found by string id inside the cell's content view, into the
 * holder's name field.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

public class SearchHospitalCellHolder$$Processor<T extends me.garsavio.GarsavioDoctorClient.common.login.SearchHospitalCellHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
	
	@Override
	protected void bindViewsInternal(T target, android.view.View content) {
		target.name = (android.widget.TextView)getView(content, "hospital_name", target.name);
	}
}
