/*
 * Builds and prepares a MediaRecorder that writes microphone audio as 3GPP with AMR-WB into a
 * fresh temp file under the dialog's mFileDir, then tells the dialog it is ready. Any failure
 * shows record_init_fail instead.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaRecorder;

import java.io.File;

import me.garsavio.chatcommon.R;
import me.garsavio.support.utils.AppFileUtils;

class RecordStartRunnable implements Runnable {

	final RecordStartDelayRunnable mOwner;

    RecordStartRunnable(final RecordStartDelayRunnable mOwner) {
		this.mOwner = mOwner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			File file = AppFileUtils.getTempAudioFile(mOwner.mDialog.mFileDir);

			// The calls follow MediaRecorder's required order: source, then format, then encoder,
			// then output file, then prepare.
			mOwner.mDialog.mRecorder = new MediaRecorder();
			mOwner.mDialog.mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mOwner.mDialog.mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mOwner.mDialog.mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
			mOwner.mDialog.recordFilePath = file.getAbsolutePath();
			mOwner.mDialog.mRecorder.setOutputFile(mOwner.mDialog.recordFilePath);
			mOwner.mDialog.mRecorder.prepare();
			mOwner.mDialog.readyRecording();
			mOwner.mDialog.setRecordStart();
		} catch (Exception e) {
			e.printStackTrace();
			mOwner.mDialog.showToast(R.string.record_init_fail);
		}
	}

}
