/*
 * Clears the record dialog's isPlaying flag under _lockPlayer when the countdown beep finishes, so
 * RecordTimerRunnable will not stop a player that is already done.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecordTimerRunnable mOwner;

    RecordCompletionListener(final RecordTimerRunnable mOwner) {
		super();
		this.mOwner = mOwner;

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		synchronized (AudioRecordDialog._lockPlayer) {
			mOwner.mDialog.isPlaying = false;
		}
	}
}
