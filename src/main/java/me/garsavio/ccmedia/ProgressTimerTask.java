/*
 * Timer task that, once the player is prepared, posts a 4097 message so the handler refreshes the
 * progress views.
 */
package me.garsavio.ccmedia;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final CCMediaPlayActivity activity;

    ProgressTimerTask(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isPrepared) {
            activity.sendplayerHandlerMessage(4097, 0, null);
        }
    }
}
