/*
 * Sets the music stream volume straight from the volume bar, so the bar's range must match the
 * stream's volume index range.
 */
package me.garsavio.ccmedia;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CCMediaPlayActivity activity;

    VolumeSeekListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Flags of 0 change the volume without showing the system volume panel or playing a sound.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		activity.currentVolume = progress;
		activity.volumeSeekBar.setProgress(progress);
	}

}
