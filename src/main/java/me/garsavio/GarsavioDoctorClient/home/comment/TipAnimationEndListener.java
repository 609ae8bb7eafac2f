package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the tip view when its animation ends, so the faded view no longer takes up space.
 */
class TipAnimationEndListener implements Animation.AnimationListener {
    final TipAnimationRunnable runnable;

    TipAnimationEndListener(final TipAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The view is shown again only by the next run of the tip animation.
        this.runnable.activity.mAnimationTipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
