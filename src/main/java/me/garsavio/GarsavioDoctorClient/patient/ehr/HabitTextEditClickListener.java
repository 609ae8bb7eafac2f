/*
 * On click, passes NV.or the fragment, the request code and SingleEditTextModifyLayoutActivity,
 * with the title, the text view's current contents as the old value, and a hint built from the
 * title.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

final class HabitTextEditClickListener implements View.OnClickListener {
	
	final HabitFragment fragment;
	final int requestCode;
	final String title;
	final TextView textView;

	HabitTextEditClickListener(HabitFragment fragment, int requestCode, String title, TextView editTextView) {
		this.fragment = fragment;
		this.requestCode = requestCode;
		this.title = title;
		this.textView = editTextView;
	}
	
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The hint prefixes the title with 请输入, e.g. 请输入饮酒年限 for drink_years.
		NV.or(this.fragment,
			this.requestCode,
			SingleEditTextModifyLayoutActivity.class,
			"ARG_ACTIVITY_TITLE", this.title,
			"ARG_OLD_INFO", textView.getText().toString(),
			"ARG_ACTIVITY_HINT", "请输入" + this.title);
	}
	
}
