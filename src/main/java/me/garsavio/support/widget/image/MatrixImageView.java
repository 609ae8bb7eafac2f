/*
 * Replaces the default scaling with a matrix that fits the whole image inside the view, keeps its
 * aspect ratio and centres the leftover space on each axis.
 */
package me.garsavio.support.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn through a matrix, set up once on its first draw (InitOnPreDrawListener, when
 * the view has its size): the image fitted into the view and centred.
 */
public class MatrixImageView extends ImageView {
    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        getViewTreeObserver().addOnPreDrawListener(new InitOnPreDrawListener(this));
    }

    void initData() {
        Drawable d = getDrawable();
        // With no drawable or no intrinsic size, the matrix is left as it was, which avoids
        // dividing by zero.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 400x300 view and an 800x400 image give min(0.5, 0.75) = 0.5.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.postScale(s, s);
        // Continuing the example, the 400x200 result is offset by (0, 50) so the spare height is
        // split evenly.
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2F, (getHeight() - d.getIntrinsicHeight() * s) / 2F);
        setImageMatrix(m);
    }
}
