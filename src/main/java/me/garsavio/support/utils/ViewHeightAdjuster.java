/*
 * Scales a view's height so it keeps a drawable's intrinsic aspect ratio at the view's laid-out
 * width, then passes the scale factor to a callback. It runs once, removing itself on the first
 * global layout pass after registration.
 */
package me.garsavio.support.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ViewHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener{
    final View view;
    final Drawable drawable;
    final ImageUtils.AdjustCallback callback;

    ViewHeightAdjuster(final View view, final Drawable drawable, ImageUtils.AdjustCallback callback) {
        this.view = view;
        this.drawable = drawable;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        final ViewTreeObserver observer = this.view.getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this);

        final int viewWidth = this.view.getWidth();

        final int formerW = drawable.getIntrinsicWidth();
        final int formerH = drawable.getIntrinsicHeight();

        // Float division keeps a fractional scale: a 540-wide view with a 1080x720 drawable gives
        // 0.5 and a height of 360; the int cast truncates.
        final float scalar= viewWidth / (float)formerW;
        final int viewHeight = (int)(scalar * formerH);

        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        params.height = viewHeight;
        this.view.setLayoutParams(params);

        // Runs after setLayoutParams, so the callback sees the new params before the view is laid
        // out again.
        this.callback.onAdjust(scalar);
    }
}
