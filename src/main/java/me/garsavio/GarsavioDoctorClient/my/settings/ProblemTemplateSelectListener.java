/*
 * Handles taps on the template list. When mType is not 1, the tapped template's text goes back to
 * the caller as the "TEXT" extra with RESULT_OK, and the screen closes. When mType is 1, a tap
 * does nothing here.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.template.TemplateManager.Template;

class ProblemTemplateSelectListener implements AdapterView.OnItemClickListener {
	final ProblemTemplateActivity activity;
	
	ProblemTemplateSelectListener(ProblemTemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = (int) id;
		
		// The row id is used as the template index, so rows whose id falls outside the template
		// count, such as title and footer rows, are ignored.
		if (index < 0 || index >= activity.mAdapter.getItemCountWithoutTitleAndFooter()) {
			return;
		}

		Template item = (Template) parent.getItemAtPosition(position);
		if (activity.mType != 1){
			
			Intent intent = new Intent();
			intent.putExtra("TEXT",item.mTemplate);
			activity.setResult(Activity.RESULT_OK,intent);
			
			activity.onBackPressed();
		}

	}

}
