/*
 * Turns elapsed-second messages from RecordTimerRunnable into a remaining-time label against a
 * 120-second limit, and ends the recording when that limit is reached.
 */
package me.garsavio.chatcommon.audio;

import android.os.Handler;
import android.os.Message;

class RecordTimeHandler extends Handler {

	final AudioRecordDialog mDialog;

    RecordTimeHandler(final AudioRecordDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Integer value = (Integer) msg.obj;
			
			if (value != null) {
				// For example, 45 elapsed seconds leave 75, shown as 1分15秒.
				mDialog.mHintLabel.setText(String.format("剩余时间" + " - %d分%d秒", (120 - value) / 60,
						(120 - value) % 60));
				mDialog.recordLength = value;
				if (value >= 120) {
					mDialog.finishRecording();
				}
			}
		}
	};
}
