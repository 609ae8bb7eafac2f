/*
 * Animates a zoom over time. Each run computes the scale linearly from elapsed time, applies it
 * around the fixed center point, and reposts itself to the view's handler until the duration has
 * passed.
 */
package me.garsavio.support.utils.imageViewTouch;

class ZoomAnimationRunnable implements Runnable {
    final ImageViewTouchBase view;
    final float durationMs;
    final long startTimeMs;
    final float startScale;
    final float scaleRate;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(
            ImageViewTouchBase imageViewTouchBase, float durationMs, long startTimeMs, float startScale,
            float scaleRate, float centerX, float centerY) {
        this.view = imageViewTouchBase;
        this.durationMs = durationMs;
        this.startTimeMs = startTimeMs;
        this.startScale = startScale;
        this.scaleRate = scaleRate;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last step lands exactly on the end scale.
        // With start 1, rate 0.002 per ms and 500 ms, step 250 ms zooms to 1.5 and any step past
        // 500 ms zooms to 2.0 and stops.
        float currentMs = Math.min(durationMs, now - startTimeMs);
        float target = startScale + (scaleRate * currentMs);
        view.zoomTo(target, centerX, centerY);
        if (currentMs < durationMs) {
            view.handler.post(this);
        }
    }
}
