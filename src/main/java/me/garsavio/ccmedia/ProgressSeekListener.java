/*
 * Turns seek-bar drags into player seeks. The start of a drag saves the old progress, each change
 * converts progress to a millisecond target, and the end of the drag either seeks there or, with
 * no network, puts the bar back and posts a toast.
 */
package me.garsavio.ccmedia;

import android.widget.SeekBar;

import me.garsavio.support.network.NetworkUtils;

class ProgressSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CCMediaPlayActivity activity;
    int seekPosition;
    int lastProgress;

    ProgressSeekListener(CCMediaPlayActivity activity) {
        this.activity = activity;
        seekPosition = 0;
        lastProgress = 0;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    	if (NetworkUtils.getNetworkState(activity.getApplicationContext())) {
    		if(activity.networkConnected || activity.isLocalPlay) {
	          activity.player.seekTo(seekPosition);        		
    		}  
    	} else {
    		// no network: restore the progress from before the drag
    		activity.skbProgress.setProgress(lastProgress);
    		activity.sendplayerHandlerMessage(4098, 0, R.string.network_not_available);
    	}
    	lastProgress = 0;
    }
		
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		lastProgress = seekBar.getProgress();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (activity.isPrepared && NetworkUtils.getNetworkState(activity.getApplicationContext()) && activity.networkConnected || activity.isLocalPlay) {
			// For example, progress 250 on a bar with max 1000 and a duration of 120000 ms gives a
			// seek target of 30000 ms.
			seekPosition = ((progress * activity.player.getDuration()) / seekBar.getMax());
		}
	}
}
