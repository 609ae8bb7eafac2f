/*
 * First tap on the record dialog's button: it starts recording, then relabels the same button and
 * swaps its listener to FinishRecordClickListener, so the next tap ends the recording.
 */
package me.garsavio.chatcommon.audio;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.chatcommon.R;

class StartRecordClickListener implements android.view.View.OnClickListener {

	final AudioRecordDialog mDialog;

    StartRecordClickListener(final AudioRecordDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		try {
			mDialog.startRecording();
			mDialog.mFinishButton.setText(R.string.record_finish);
			mDialog.mFinishButton.setOnClickListener(new FinishRecordClickListener(this));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			mDialog.showToast(R.string.record_failed);
			mDialog.dismiss();
		}
	}
}
