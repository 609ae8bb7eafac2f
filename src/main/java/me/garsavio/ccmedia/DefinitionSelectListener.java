package me.garsavio.ccmedia;

import android.util.Log;
import android.view.View;

import java.io.IOException;

class DefinitionSelectListener implements me.garsavio.ccmedia.utils.PopupMenu.ItemClickListener {
    final CCMediaPlayActivity activity;

    DefinitionSelectListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        try {
            activity.currentDefinition = position;
			int vid = activity.definitionMap.get(activity.definitionArray[position]);
            // Position and play state are read before reset() below, and only when the player was
            // prepared.
            if (activity.isPrepared) {
                activity.currentPosition = activity.player.getCurrentPosition();
            	if(activity.player.isPlaying()) {
            		activity.isPlaying = true;
            	} else {
            		activity.isPlaying = false;
            	}
            }
            // The controls are hidden and the buffering spinner shown while the new source loads.
            activity.setLayoutVisibility(View.GONE, false);
            activity.bufferProgressBar.setVisibility(View.VISIBLE);
            activity.player.reset();
			// The id comes from definitionMap, keyed by the label at definitionArray[position].
			activity.player.a(activity.getApplicationContext(), vid);
		} catch (IOException e) {
			Log.e("CCMediaPlayActivity", "player error" + e.getMessage());
		}
		
    }
}
