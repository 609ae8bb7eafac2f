/*
 * Posted step of the CallDotView animation that advances the view one frame and then calls update
 * again, keeping the loop going while mStatus is 1.
 */
package me.garsavio.video.core;

class DotAnimationRunnable implements Runnable {
    final CallDotView dotView;
    DotAnimationRunnable(CallDotView view) { dotView = view; }

    @Override
    public void run() {
        // Cleared first so that update can post a fresh runnable; if it stayed true, a new step
        // might not be scheduled.
        dotView.mHasRunnable = false;
        // With any other status the loop stops here because update is not called again.
        if (dotView.mStatus == 1) {
            dotView.updateSpecialIndex();
            dotView.postInvalidate();
            dotView.update();
        }
    }
}
