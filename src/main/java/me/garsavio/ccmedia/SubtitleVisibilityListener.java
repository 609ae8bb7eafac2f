/*
 * Applies the subtitle menu choice: position 0 shows the subtitle text and position 1 hides it,
 * and each choice is also stored in currentScreenSizeFlag; any other position changes nothing.
 */
package me.garsavio.ccmedia;

import android.view.View;

class SubtitleVisibilityListener implements me.garsavio.ccmedia.utils.PopupMenu.ItemClickListener{

    final CCMediaPlayActivity activity;

    SubtitleVisibilityListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(int position) {
		switch (position) {
        case 0:
        	activity.currentScreenSizeFlag = 0;
            activity.subtitleText.setVisibility(View.VISIBLE);
            break;
        case 1:
        	activity.currentScreenSizeFlag = 1;
            activity.subtitleText.setVisibility(View.GONE);
            break;
		}
	}

}
