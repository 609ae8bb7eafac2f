/*
 * Paints a bitmap through a BitmapShader whose local matrix maps the bitmap into an inner draw
 * rectangle. updateShaderMatrix rebuilds that matrix and the two rectangles whenever the bounds,
 * border width or scale type change. draw only fills shapes with the shader paint, then strokes
 * the border on top. fromDrawable converts arbitrary drawables into this type, recursing into
 * layer lists. The border colour follows view state through onStateChange.
 */
package me.garsavio.support.widget.image;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap clipped to a rounded rectangle (or an oval) with an optional border, placing the
 * bitmap in its bounds by the given scale type. Used by RoundedImageView.
 */
public class RoundedDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLAMP repeats the edge pixels wherever the shape reaches past the scaled bitmap.
     */
    private final BitmapShader mShader;
    private final Matrix mMatrix = new Matrix();
    private final RectF mDrawRect = new RectF();
    private final RectF mBorderRect = new RectF();
    /**
     * Only used when mOval is false.
     */
    private float mCornerRadius;
    private int mBorderWidth;
    private ColorStateList mBorderColors = ColorStateList.valueOf(Color.BLACK);
    private boolean mOval;
    private ScaleType mScaleType = ScaleType.FIT_XY;

    public RoundedDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        // The bitmap must not be null here; fromBitmap is the null-tolerant entry point.
        mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(mShader);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /**
     * Wraps a drawable: bitmaps become RoundedDrawables, each layer of a LayerDrawable is wrapped,
     * other drawables are drawn once into a bitmap (or returned as they are when they have no size).
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable)
            return drawable;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            // Layer ids may be duplicated or unset. Each layer is given its own index as a
            // temporary id so setDrawableByLayerId can address it by position; the original ids
            // are restored afterwards.
            int[] ids = new int[ld.getNumberOfLayers()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ld.getId(i);
                ld.setId(i, i);
            }
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                Drawable layer = ld.getDrawable(i);
                // Recursion means nested layer lists and bitmap layers are all converted.
                ld.setDrawableByLayerId(i, fromDrawable(layer));
            }
            for (int i = 0; i < ids.length; i++)
                ld.setId(i, ids[i]);
            return ld;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size can't be rasterised, so it is passed through
        // unrounded.
        if (w <= 0 || h <= 0)
            return drawable;
        // The drawable is drawn once at its intrinsic size, so later changes to the source are not
        // reflected.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        // Null falls back to FIT_XY, so the switch below never sees null.
        mScaleType = scaleType == null ? ScaleType.FIT_XY : scaleType;
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(int width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        // Border width changes the insets of both rectangles, so the matrix is rebuilt, not just
        // redrawn.
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setBorderColors(ColorStateList colors) {
        // Null becomes colour 0, which is fully transparent.
        mBorderColors = colors != null ? colors : ColorStateList.valueOf(0);
        mBorderPaint.setColor(mBorderColors.getColorForState(getState(), mBorderColors.getDefaultColor()));
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        mOval = oval;
        invalidateSelf();
        return this;
    }

    @Override
    public boolean isStateful() {
        return mBorderColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning true when the colour changes tells the framework to redraw.
        int color = mBorderColors.getColorForState(state, 0);
        if (mBorderPaint.getColor() != color) {
            mBorderPaint.setColor(color);
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        Rect b = getBounds();
        // A stroke is centred on its path, so the border path is inset by half the width to keep
        // the stroke inside the bounds. The image is inset by the full width so it sits inside the
        // border. Example: bounds 0..100 with width 4 give a border path at 2..98 and an image at
        // 4..96.
        float half = mBorderWidth / 2f;
        mBorderRect.set(b.left + half, b.top + half, b.right - half, b.bottom - half);
        mDrawRect.set(b.left + mBorderWidth, b.top + mBorderWidth, b.right - mBorderWidth, b.bottom - mBorderWidth);
        float bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
        float vw = mDrawRect.width(), vh = mDrawRect.height();
        mMatrix.reset();
        // Skipping the scale when either size is zero avoids dividing by zero; the bitmap is then
        // only shifted to the draw rectangle.
        if (bw > 0 && bh > 0 && vw > 0 && vh > 0) {
            float sx = vw / bw, sy = vh / bh;
            switch (mScaleType) {
                case CENTER:
                    mMatrix.setTranslate((vw - bw) / 2f, (vh - bh) / 2f);
                    break;
                case CENTER_CROP: {
                    // The larger scale covers the whole area and crops the overflow. Example: a
                    // 100x100 area and a 200x100 bitmap give s = max(0.5, 1) = 1, then an x shift
                    // of -50.
                    float s = Math.max(sx, sy);
                    mMatrix.setScale(s, s);
                    mMatrix.postTranslate((vw - bw * s) / 2f, (vh - bh * s) / 2f);
                    break;
                }
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END: {
                    float s = Math.min(sx, sy);
                    if (mScaleType == ScaleType.CENTER_INSIDE)
                        s = Math.min(s, 1f);
                    mMatrix.setScale(s, s);
                    float dx = (vw - bw * s), dy = (vh - bh * s);
                    if (mScaleType == ScaleType.FIT_START)
                        dx = dy = 0;
                    else if (mScaleType != ScaleType.FIT_END) {
                        dx /= 2f;
                        dy /= 2f;
                    }
                    mMatrix.postTranslate(dx, dy);
                    break;
                }
                default:
                    // FIT_XY and every type not listed above, MATRIX included, stretch each axis
                    // on its own.
                    mMatrix.setScale(sx, sy);
                    break;
            }
        }
        // Applied after the scale so the offsets above are relative to the draw rectangle's
        // corner.
        mMatrix.postTranslate(mDrawRect.left, mDrawRect.top);
        mShader.setLocalMatrix(mMatrix);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mOval) {
            canvas.drawOval(mDrawRect, mBitmapPaint);
            // The border is stroked after the image so it covers the image's edge.
            if (mBorderWidth > 0)
                canvas.drawOval(mBorderRect, mBorderPaint);
        } else {
            canvas.drawRoundRect(mDrawRect, mCornerRadius, mCornerRadius, mBitmapPaint);
            if (mBorderWidth > 0)
                canvas.drawRoundRect(mBorderRect, mCornerRadius, mCornerRadius, mBorderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size, regardless of border or scale type.
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mBitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mBitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the clipped corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
