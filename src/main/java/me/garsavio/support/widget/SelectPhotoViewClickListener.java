/*
 * View click handler that reports the click to NBSEventTrace and then calls the fragment's
 * selectPhoto, the view-based counterpart of SelectPhotoClickListener.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectPhotoViewClickListener implements View.OnClickListener {
	final ChoosePhotoAlertDialogFragment fragment;

	SelectPhotoViewClickListener(ChoosePhotoAlertDialogFragment dialog) {
		this.fragment = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.selectPhoto();
	}

}
