/*
 * Background loop that posts the whole seconds elapsed since mStartTime to a Handler about every
 * 50 ms, for as long as the player dialog's mIsPlaying flag stays set.
 */
package me.garsavio.chatcommon.audio;

import android.os.Handler;
import android.os.Message;

class PlayTimeTicker implements Runnable {

	final AudioPlayerDialog mDialog;

	final long mStartTime;

	final Handler mHandler;

    PlayTimeTicker(final AudioPlayerDialog dialog, final long startTime, final Handler handler) {
		mDialog = dialog;
		mStartTime = startTime;
		mHandler = handler;
	}

	@Override
	public void run() {
		while (true) {
			// The flag is read under AudioPlayerDialog._lock, and the thread ends once the flag is
			// cleared.
			synchronized (AudioPlayerDialog._lock) {
				if (!mDialog.mIsPlaying) {
					return;
				}
			}

			long currentMilliseconds = System.currentTimeMillis();
			// Integer division drops the fraction: a start of 10000 and a current time of 12750
			// give 2.
			long seconds = (currentMilliseconds - mStartTime) / 1000;
			Integer convertedSeconds = (int) seconds;
			
			// Update UI
			Message uiMsg = new Message();
			uiMsg.what = 1;
			uiMsg.obj = convertedSeconds;
			mHandler.sendMessage(uiMsg);
			
			// Sleep
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the loop keeps going.
				e.printStackTrace();
			}
		}
	}
}
