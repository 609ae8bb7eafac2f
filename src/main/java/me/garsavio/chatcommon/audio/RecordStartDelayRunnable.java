/*
 * Schedules RecordStartRunnable on the activity's main looper 500 ms later; that runnable adds its
 * own 500 ms sleep before setting up the recorder.
 */
package me.garsavio.chatcommon.audio;

import android.os.Handler;

class RecordStartDelayRunnable implements Runnable {

	final AudioRecordDialog mDialog;

    RecordStartDelayRunnable(final AudioRecordDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void run() {
		Handler handler = new Handler(mDialog.getActivity().getMainLooper());
		handler.postDelayed(new RecordStartRunnable(this), 500);
	}
}
