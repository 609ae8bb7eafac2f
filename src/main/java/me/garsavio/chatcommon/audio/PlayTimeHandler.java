/*
 * Shows the elapsed playback seconds, sent by PlayTimeTicker as what-1 messages, in the player
 * dialog's text view; other message codes are ignored.
 */
package me.garsavio.chatcommon.audio;

import android.os.Handler;
import android.os.Message;

class PlayTimeHandler extends Handler {

	final AudioPlayerDialog mDialog;

    PlayTimeHandler(final AudioPlayerDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Integer value = (Integer) msg.obj;
			mDialog.mTextView.setText(String.format("正在播放" + " - %d秒", value));
		}
	};
}
