/*
 * Posted task that calls CallDotView.update, so that update runs later on the view's queue rather
 * than inline.
 */
package me.garsavio.video.core;

class DotUpdateRunnable implements Runnable {
    final CallDotView dotView;
    DotUpdateRunnable(CallDotView view) { dotView = view; }

    @Override
    public void run() {
        dotView.update();
    }
}
