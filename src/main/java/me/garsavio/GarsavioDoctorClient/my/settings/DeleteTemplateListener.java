/*
 * Deletes a template after the user confirms in a dialog, but only when the network is available.
 * With no network, it only shows a toast. Otherwise it shows the deleting dialog, issues
 * delTemplate with the activity as both trailing arguments, and refreshes the adapter.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.template.TemplateManager;
import me.garsavio.support.template.TemplateManager.Template;

class DeleteTemplateListener implements DialogInterface.OnClickListener {
	final ProblemTemplateActivity activity;
	final Template template;
	
	DeleteTemplateListener(ProblemTemplateActivity activity, Template template) {
		this.activity = activity;
		this.template = template;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
				if (!NetworkUtils.getNetworkState(activity)) {
					activity.showToast(R.string.network_unavailable_error);
				} else {
					activity.showDialog(R.string.deleting, "submitting");
					TemplateManager manager = TemplateManager.getTemplateManager(activity);
					manager.delTemplate(template, activity, activity);
					// This runs right after delTemplate returns, without waiting for any result.
					activity.updateAdapter(false);
				}
	}

}
