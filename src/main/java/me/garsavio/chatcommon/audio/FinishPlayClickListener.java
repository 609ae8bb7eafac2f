/*
 * Click handler for the player dialog's finish control: it logs the click through the event-trace
 * hook, then hands the view to AudioPlayerDialog.finishPlay.
 */
package me.garsavio.chatcommon.audio;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishPlayClickListener implements android.view.View.OnClickListener {

	final AudioPlayerDialog$$Processor mProcessor;
	
	final AudioPlayerDialog mDialog;

    FinishPlayClickListener(final AudioPlayerDialog$$Processor processor, final AudioPlayerDialog dialog) {
		mProcessor = processor;
		mDialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		mDialog.finishPlay(view);
	}
}
