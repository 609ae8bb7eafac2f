/*
 * Plays a short tip animation on the activity's tip view, running three animations together. Over
 * 800 ms the view fades from opaque to clear, rises 100 pixels and scales up to 1.3 times its
 * size. The listener on the rise animation hides the view again when it ends.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class TipAnimationRunnable implements Runnable {
    final StartCommentActivity activity;

    TipAnimationRunnable(final StartCommentActivity activity) {
        this.activity = activity;
    }

    // Fades out, lifts and enlarges the tip view; it is hidden once the lift ends.
    @Override
    public void run() {
        // The view is made visible first, so that the animation has something to draw.
        this.activity.mAnimationTipView.setVisibility(View.VISIBLE);
        // The true argument makes the set share one interpolator across its child animations.
        final AnimationSet set = new AnimationSet(true);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(800L);
        alphaAnimation.setFillAfter(true);
        set.addAnimation(alphaAnimation);
        // Only the y delta is non-zero, so the view moves straight up by 100 pixels from where it
        // starts.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        translateAnimation.setDuration(800L);
        alphaAnimation.setFillAfter(true);
        set.addAnimation(translateAnimation);
        // The end listener is attached to the translation only. Because all three animations last
        // 800 ms, the view is hidden as the whole set ends.
        translateAnimation.setAnimationListener(new TipAnimationEndListener(this));
        // A pivot type of 1 means relative to self, so growth centres on the point at 30% of the
        // view's width and height.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, 1, 0.3f, 1, 0.3f);
        scaleAnimation.setDuration(800L);
        alphaAnimation.setFillAfter(true);
        set.addAnimation(scaleAnimation);
        this.activity.mAnimationTipView.startAnimation(set);
    }
}
