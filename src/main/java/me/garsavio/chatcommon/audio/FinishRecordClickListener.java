/*
 * Handles the tap that ends a recording. StartRecordClickListener installs it once recording
 * starts, and it reaches the dialog through that owner.
 */
package me.garsavio.chatcommon.audio;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishRecordClickListener implements android.view.View.OnClickListener {

	final StartRecordClickListener mOwner;

    FinishRecordClickListener(final StartRecordClickListener startRecordClickListener) {
		mOwner = startRecordClickListener;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		// A record time under 2000 is rejected as too short; 2000 or more finishes normally.
		if (mOwner.mDialog.getRecordTime() < 2000L) {
			mOwner.mDialog.recordIsTooShort();
		} else {
			mOwner.mDialog.finishRecording();
		}
	}

}
