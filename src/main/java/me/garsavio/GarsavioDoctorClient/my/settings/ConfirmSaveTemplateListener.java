/*
 * Handles the confirm button when saving a template. An existing template gets its text replaced
 * and is sent with modTemplate; otherwise a new template is created with addTemplate. The activity
 * is passed as both trailing arguments to the manager, and the "submitting" dialog is shown after
 * the request is issued.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;

import org.json.JSONException;

class ConfirmSaveTemplateListener implements DialogInterface.OnClickListener {
	final String content;
	
	final ProblemTemplateEditActivity activity;
	
	ConfirmSaveTemplateListener(ProblemTemplateEditActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A non-null mTemplate means the screen is editing an existing template.
		if (activity.mTemplate != null) {
			activity.mTemplate.mTemplate = content;
			activity.mTemplateManager.modTemplate(activity.mTemplate, activity, activity);
			activity.showDialog(R.string.submitting, "submitting");
		} else {
			try {
				activity.mTemplateManager.addTemplate(content, activity, activity);
				activity.showDialog(R.string.submitting, "submitting");
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "出错了", Toast.LENGTH_SHORT).show();
			}
		}

		// This runs on every path, including after a JSONException, so the screen always leaves
		// once the button is pressed.
		activity.onBackPressed();
	}

}
