/*
 * Every change to the image's placement goes into one of two matrices, and the view shows their
 * product from current(). baseMatrix is rebuilt by fitBase on each new bitmap and each layout,
 * while suppMatrix collects zooming and panning in view pixels. setCropRegion needs the view's
 * size, so before the first layout it stores a one-shot runnable that onLayout runs. Animated
 * zooms are posted to the shared handler.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.garsavio.support.utils.SimpleCropImage.CropRegion;

/**
 * An ImageView that zooms and pans its image through a matrix: the base matrix fits the image into
 * the view (scale 1), the zoom matrix on top of it changes through onScale/onScroll. center() keeps
 * the image centred while it is smaller than the view and against the view's edges while larger.
 * setCropRegion zooms to a region of the image (animated by ZoomAnimationRunnable); called before
 * the view has its size, it runs after the first layout (DeferredSetRunnable).
 */
public class ImageViewTouchBase extends ImageView {
    /**
     * Also the delay, plus 50 ms, before an animated crop is set again without animation.
     */
    private static final float ZOOM_DURATION_MS = 300F;

    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    /**
     * Applied after baseMatrix, so its scale is relative to the fitted image and its translation
     * is in view pixels.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix, overwritten by each current() call.
     */
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Holds only the latest deferred crop; a second setCropRegion before layout replaces the
     * first.
     */
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without MATRIX scaling, setImageMatrix would not change how the image is drawn.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new image starts unzoomed, fitted and centred.
        suppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refitted on every layout because the view's size can change.
        fitBase();
        Runnable r = onLayoutRunnable;
        if (r != null) {
            // Cleared before running, so it runs once and a runnable that stores a new one does
            // not lose it.
            onLayoutRunnable = null;
            r.run();
        }
    }

    private void fitBase() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        float w = getWidth(), h = getHeight();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float iw = d.getIntrinsicWidth(), ih = d.getIntrinsicHeight();
            // Fits the whole image inside the view: a 2000 × 2000 image in a 1000 × 500 view gets
            // s = min(0.5, 0.25) = 0.25 and moves 250 px right to centre the 500 × 500 result.
            // Without a drawable or a size, baseMatrix stays identity.
            float s = Math.min(w / iw, h / ih);
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((w - iw * s) / 2F, (h - ih * s) / 2F);
        }
        setImageMatrix(current());
    }

    private Matrix current() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The zoom over the fitted image; 1 when unzoomed. */
    public float getScale() {
        // Reads only the x scale, because suppMatrix is only ever scaled uniformly and translated.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale about the view point (centerX, centerY), then re-centres. */
    public void zoomTo(float scale, float centerX, float centerY) {
        // The target becomes a relative factor: going from scale 2 to 3 scales the image by 1.5.
        onScale(scale / getScale(), centerX, centerY);
        center();
    }

    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float start = getScale();
        // Passes the start scale and the change per millisecond: from 1 to 2 over 300 ms that is
        // about 0.0033 per ms.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), start,
                (scale - start) / durationMs, centerX, centerY));
    }

    /** Scales the image by scale about the view point (centerX, centerY). */
    protected void onScale(float scale, float centerX, float centerY) {
        suppMatrix.postScale(scale, scale, centerX, centerY);
        setImageMatrix(current());
    }

    /** Moves the image by (dx, dy) view pixels. */
    protected void onScroll(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(current());
    }

    protected void panBy(float dx, float dy) {
        onScroll(dx, dy);
    }

    protected void center() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        current().mapRect(r);
        // Maps the image's bounds into view pixels to measure any offset on each axis.
        float dx = centerDelta(r.left, r.right, getWidth());
        float dy = centerDelta(r.top, r.bottom, getHeight());
        if (dx != 0 || dy != 0) {
            onScroll(dx, dy);
        }
    }

    private static float centerDelta(float start, float end, int size) {
        // Smaller than the view, so it is centred: in a 1000 px view a 600 px image at 100..700
        // moves 100 to sit at 200..800.
        if (end - start < size) {
            return (size - (end - start)) / 2F - start;
        }
        // Larger but with a gap at the start, so it moves back by that gap: a start of 50 gives
        // -50.
        if (start > 0) {
            return -start;
        }
        // A gap at the end is closed the same way; an image covering the whole axis stays put.
        return end < size ? size - end : 0;
    }

    /**
     * Zooms so that the region (image pixels) fills the view, its centre brought to the view's
     * centre as far as the image's edges allow.
     */
    public void setCropRegion(CropRegion region, boolean animate) {
        // A width of 0 means no layout yet, so the crop waits for onLayout.
        if (getWidth() <= 0) {
            onLayoutRunnable = new DeferredSetRunnable(this, region, animate);
            return;
        }
        float[] c = {region.left + region.width / 2F, region.top + region.height / 2F};
        RectF r = new RectF(region.left, region.top, region.left + region.width, region.top + region.height);
        // The region's centre and bounds are mapped into view pixels with the current zoom.
        current().mapPoints(c);
        current().mapRect(r);
        // The factor that makes the mapped region fill the view on the tighter axis: a 250 × 250
        // region in a 1000 × 500 view gives min(4, 2) = 2.
        float delta = Math.min(getWidth() / r.width(), getHeight() / r.height());
        float vx = getWidth() / 2F, vy = getHeight() / 2F;
        // At a factor of about 1 the pivot formula below would divide by nearly zero, so the
        // region is only panned to the centre.
        if (Math.abs(delta - 1) < 0.001F) {
            panBy(vx - c[0], vy - c[1]);
            center();
            return;
        }
        // Scaling by delta about (px, py) takes the region's centre to the view's centre.
        float px = (vx - delta * c[0]) / (1 - delta), py = (vy - delta * c[1]) / (1 - delta);
        // For a view centre of 500, a region centre of 300 and a factor of 2, the pivot is (500 −
        // 600) / (1 − 2) = 100, and scaling about it moves 300 to 100 + 2 × 200 = 500.
        if (animate) {
            // The target is the total scale, which is the current zoom times the factor.
            zoomTo(getScale() * delta, px, py, ZOOM_DURATION_MS);
            // Re-centring during the zoom (an image narrower than the view stays centred) can leave
            // the region off centre; it is put right once the zoom has ended.
            handler.postDelayed(new DeferredSetRunnable(this, region, false), (long) ZOOM_DURATION_MS + 50);
        } else {
            // Jumps at once; zoomTo then re-centres, which can shift the region where the image's
            // edges limit it.
            zoomTo(getScale() * delta, px, py);
        }
    }
}
