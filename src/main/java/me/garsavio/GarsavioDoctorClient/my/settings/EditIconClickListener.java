/*
 * Forwards a click on a template row's edit icon to ProblemTemplateActivity.onEditIconClicked with
 * that row's template. The adapter's context is cast to ProblemTemplateActivity, so the adapter
 * must be built with that activity.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.template.TemplateManager.Template;

class EditIconClickListener implements View.OnClickListener {
	final TemplateAdapter adapter;
	final Template template;
	
	EditIconClickListener(TemplateAdapter adapter, Template template) {
		this.adapter = adapter;
		this.template = template;
	}
	

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		((ProblemTemplateActivity) adapter.context).onEditIconClicked(template);
	}

}
