/*
 * Starts the countdown beep player and marks the record dialog as playing. Both happen under
 * _lockPlayer, so RecordCompletionListener's reset of the flag cannot interleave.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;

class RecordPreparedListener implements MediaPlayer.OnPreparedListener {

	final RecordTimerRunnable mOwner;

    RecordPreparedListener(final RecordTimerRunnable mOwner) {
		super();
		this.mOwner = mOwner;

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		synchronized (AudioRecordDialog._lockPlayer) {
			mp.start();
			mOwner.mDialog.isPlaying = true;
		}
	}
}
