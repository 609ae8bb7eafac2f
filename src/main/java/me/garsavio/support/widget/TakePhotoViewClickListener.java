/*
 * View click handler that reports the click to NBSEventTrace and then calls the fragment's
 * takePhoto, the view-based counterpart of TakePhotoClickListener.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePhotoViewClickListener implements View.OnClickListener {
	final ChoosePhotoAlertDialogFragment fragment;

	TakePhotoViewClickListener(ChoosePhotoAlertDialogFragment dialog) {
		this.fragment = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.takePhoto();
	}

}
