/*
 * Routes clicks from the player's control bar to CCMediaPlayActivity. The play button toggles
 * playback, the back button closes the screen, and three buttons open the screen-size, subtitle
 * and definition popup menus anchored to the pressed view. It keeps no state beyond the activity
 * reference.
 */
package me.garsavio.ccmedia;

import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.IOException;

class ControlClickListener implements android.view.View.OnClickListener {

    final CCMediaPlayActivity activity;

    ControlClickListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	// The click is reported to the tracing hook before any branch runs, so every button press
    	// is recorded.
    	NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.btnPlay){
            if (!activity.isPrepared) {
                activity.showToast(R.string.video_play_error_for_network);
            } else {
            	// For local playback that is stopped, the player is prepared again before
            	// toggling; any exception is only logged, and changePlayStatus still runs
            	// afterwards.
            	if(activity.isLocalPlay && !activity.player.isPlaying()) {
	            	try {
						activity.player.prepare();
			        } catch (IllegalArgumentException e) {
	                    Log.e("CCMediaPlayActivity", "player error" + e.getMessage());
	                } catch (SecurityException e) {
	                    Log.e("CCMediaPlayActivity", "player error" + e.getMessage());
	                } catch (IllegalStateException e) {
	                    Log.e("CCMediaPlayActivity", "player error" + e);
	                } catch (IOException e) {
					    Log.e("CCMediaPlayActivity", "player error" + e);
					}
            	}
            	
            	activity.changePlayStatus();
            }
        } else if (view.getId() == R.id.backPlayList){
            activity.finish();
        } else if (view.getId() == R.id.playScreenSizeBtn) {
            activity.screenSizeMenu.showAsDropDown(view);
        } else if (view.getId() == R.id.subtitleBtn) {
            activity.subtitleMenu.showAsDropDown(view);
        } else if (view.getId() == R.id.definitionBtn) {
            activity.definitionMenu.showAsDropDown(view);
        }
    }
}
