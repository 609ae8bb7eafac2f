/*
 * Applies a screen-size menu choice: shows the chosen label as a toast, then gives the surface
 * view the layout parameters the activity builds for that position, centered in its parent.
 */
package me.garsavio.ccmedia;

import android.widget.RelativeLayout;
import android.widget.Toast;

class ScreenSizeSelectListener implements me.garsavio.ccmedia.utils.PopupMenu.ItemClickListener{

    final CCMediaPlayActivity activity;

    ScreenSizeSelectListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(int position) {
		Toast.makeText(activity.getApplicationContext(), activity.screenSizeArray[position],Toast.LENGTH_SHORT).show();
        RelativeLayout.LayoutParams rl = activity.getScreenSizeParams(position);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.surfaceView.setLayoutParams(rl);
	}

}
