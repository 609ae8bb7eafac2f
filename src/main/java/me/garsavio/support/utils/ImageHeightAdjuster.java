/*
 * Resizes an ImageView's height to match its drawable's intrinsic aspect ratio at the view's
 * current width. It stays registered through layout passes until a drawable with nonzero intrinsic
 * width is present, then unregisters and applies the height once.
 */
package me.garsavio.support.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

final class ImageHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ImageView imageView;

        ImageHeightAdjuster(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override public void onGlobalLayout() {
            Drawable d = imageView.getDrawable();
            // With no drawable yet, the listener stays registered and retries on the next layout
            // pass.
            if (d == null) {
                return;
            }
            int origHeight = d.getIntrinsicHeight();
            int width = d.getIntrinsicWidth();

            // Guards the division below; on zero width the listener also stays registered.
            if (width!=0) {
                final ViewTreeObserver observer = imageView.getViewTreeObserver();
                observer.removeGlobalOnLayoutListener(this);

                int viewWidth   = imageView.getWidth();
                // A 400x300 drawable in an 800 px wide view gives 300*800/400 = 600.
                int viewHeight  = origHeight * viewWidth / width;

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = viewHeight;
                imageView.setLayoutParams(params);
            }
        }
}
