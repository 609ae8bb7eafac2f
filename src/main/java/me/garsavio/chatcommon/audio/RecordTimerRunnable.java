/*
 * Recording clock thread. While isRecording stays set, it posts elapsed seconds to
 * RecordTimeHandler about every 50 ms and counts its passes in the dialog's count. In the last
 * five seconds it plays a short beep once per 20 passes, which is roughly once a second.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import me.garsavio.chatcommon.R;

class RecordTimerRunnable implements Runnable {

	final AudioRecordDialog mDialog;
	final long mStartTime;
	final Handler mHandler;

    RecordTimerRunnable(final AudioRecordDialog dialog, final long startTime, final Handler handler) {
		mDialog = dialog;
		mStartTime = startTime;
		mHandler = handler;
	}

	@Override
	public void run() {
		while (true) {
			// The flag is checked under AudioRecordDialog._lock; clearing it ends the thread.
			synchronized (AudioRecordDialog._lock) {
				if (!mDialog.isRecording) {
					return;
				}
			}

			long currentMilliseconds = System.currentTimeMillis();
			long seconds = (currentMilliseconds - mStartTime) / 1000;
			Integer convertedSeconds = (int) seconds;
			
			// Update UI
			Message uiMsg = new Message();
			uiMsg.what = 1;
			uiMsg.obj = convertedSeconds;
			mHandler.sendMessage(uiMsg);
			mDialog.count++;
			// The 120-second message is sent before returning, so the handler still receives it
			// and finishes the recording.
			if (convertedSeconds >= 120) {
				return;
			}
			// 当剩余时间为5秒以内时，开始计时音
			if (mDialog.count % 20 == 0 && 120 - convertedSeconds <= 5) {
				// Any previous beep is stopped and released before a new player is created, so
				// only one beep player is held at a time.
				if (mDialog.isPlaying) {
					try {
						mDialog.player.stop();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					}
				}
				if (mDialog.player != null) {
					try {
						mDialog.player.reset();
						mDialog.player.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				mDialog.player = MediaPlayer.create(mDialog.getContext(), R.raw.du);
				mDialog.player.setOnCompletionListener(new RecordCompletionListener(this));
				RecordPreparedListener preparedListener = new RecordPreparedListener(this);
				mDialog.player.setOnPreparedListener(preparedListener);
				// create() returns a player that is already prepared, so the callback is run here.
				preparedListener.onPrepared(mDialog.player);
			}
			// Sleep
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
