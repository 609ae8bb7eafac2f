/*
 * Once the subtitle configuration has loaded, passes it to the activity so it can build the
 * subtitle switch menu.
 */
package me.garsavio.ccmedia;

import me.garsavio.ccmedia.utils.SubtitleConfig;

class SubtitleInitListener implements SubtitleConfig.InitListener{

    final CCMediaPlayActivity activity;

    SubtitleInitListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onInited(SubtitleConfig subConf) {
		activity.initSubtitleSwitchpMenu(subConf);
	}

}
