/*
 * Sets a view's height from its laid-out width times a fixed numerator/denominator ratio, once, on
 * the first global layout pass after it is registered.
 */
package me.garsavio.support.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class FixedRatioHeightSetter implements ViewTreeObserver.OnGlobalLayoutListener {
    final View  view;
    final int   ratioNumerator;
    final int   ratioDenominator;

    FixedRatioHeightSetter(
            final View  view,
            final int   ratioNumerator,
            final int   ratioDenominator
    ) {
        this.view               = view;
        this.ratioNumerator     = ratioNumerator;
        this.ratioDenominator   = ratioDenominator;
    }

    @Override public void onGlobalLayout() {
        final ViewTreeObserver observer = this.view.getViewTreeObserver();
        // Unregisters first so the layout that the new height triggers does not run this again.
        observer.removeGlobalOnLayoutListener(this);

        // Multiplies before dividing, then truncates: width 320 with 9/16 gives 2880/16 = 180.
        final int viewHeight = this.view.getWidth() * ratioNumerator / ratioDenominator;
        final ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // The stored height is two pixels more than the ratio gives.
        params.height = viewHeight + 2;
        this.view.setLayoutParams(params);
    }
}
