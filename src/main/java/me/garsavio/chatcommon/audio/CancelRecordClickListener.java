/*
 * Click handler for the record dialog's cancel control: it logs the click through the event-trace
 * hook, then hands the view to AudioRecordDialog.cancelRecording.
 */
package me.garsavio.chatcommon.audio;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelRecordClickListener implements android.view.View.OnClickListener {

	final AudioRecordDialog$$Processor mProcessor;

	final AudioRecordDialog mDialog;

    CancelRecordClickListener(final AudioRecordDialog$$Processor processor, final AudioRecordDialog dialog) {
		mProcessor = processor;
		mDialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		mDialog.cancelRecording(view);
	}
	
}
