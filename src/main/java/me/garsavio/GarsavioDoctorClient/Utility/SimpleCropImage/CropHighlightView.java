/*
 * A caller keeps one of these per rectangle: it calls getHit on touch down, handleMotion with each
 * move's deltas, and draw from its own drawing. matrix is copied only at construction, so after a
 * zoom or pan the caller must update matrix and call invalidate() before drawRect matches the
 * screen again.
 */
package me.garsavio.GarsavioDoctorClient.Utility.SimpleCropImage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * The crop rectangle a CropImageView draws over its image. cropRect is in image pixels, drawRect
 * its place in the view through matrix (the view's image matrix); invalidate() works drawRect out
 * again after the matrix changed. getHit tells what a touch is on (1 nothing, 32 inside, else 1 ORed
 * with the edges near it); handleMotion moves or resizes the rectangle by a touch's move, inside
 * the image.
 */
public class CropHighlightView {
    /**
     * Only Grow changes the drawing, by thickening the outline; None and Move draw the same.
     */
    enum HighlightMode { None, Move, Grow }

    /**
     * The edge values are separate bits, so a corner touch combines two of them. Example: near the
     * top-left corner, getHit gives 1|2|8 = 11, and handleMotion then moves both the left and top
     * edges.
     */
    private static final int GROW_NONE = 1;
    private static final int GROW_LEFT_EDGE = 2;
    private static final int GROW_RIGHT_EDGE = 4;
    private static final int GROW_TOP_EDGE = 8;
    private static final int GROW_BOTTOM_EDGE = 16;
    private static final int MOVE = 32;
    /**
     * HYSTERESIS is in view pixels because getHit compares it with drawRect; MIN_SIZE is in image
     * pixels because it limits cropRect.
     */
    private static final float HYSTERESIS = 20F;
    private static final float MIN_SIZE = 25F;

    final Matrix matrix = new Matrix();
    final RectF cropRect;
    /**
     * Replaced by invalidate() and never changed in place; getHit, handleMotion and draw all read
     * it.
     */
    Rect drawRect;
    boolean focused;
    /**
     * hidden makes getHit report nothing and draw skip entirely.
     */
    boolean hidden;
    private final ImageView view;
    private final RectF imageRect;
    private HighlightMode mode = HighlightMode.None;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dim = new Paint();

    /** imageRect: the image's bounds, cropRect: the starting rectangle, both in image pixels. */
    public CropHighlightView(ImageView view, RectF imageRect, RectF cropRect) {
        this.view = view;
        // Both rectangles are copied, so later moves never change the caller's RectF objects.
        this.imageRect = new RectF(imageRect);
        this.cropRect = new RectF(cropRect);
        matrix.set(view.getImageMatrix());
        outline.setStyle(Paint.Style.STROKE);
        dim.setColor(0x88000000);
        // drawRect must exist before any getHit or draw call, so it is built here from the copied
        // matrix.
        invalidate();
    }

    void invalidate() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        // Rounding, not truncation, keeps each drawn edge within half a pixel of the mapped edge:
        // a mapped left of 10.6 draws at 11.
        drawRect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    void setMode(HighlightMode mode) {
        // Invalidates only on a real change, so repeated calls with the same mode cause no redraw.
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    int getHit(float x, float y) {
        Rect r = drawRect;
        if (hidden) {
            return GROW_NONE;
        }
        // The edge spans are widened by HYSTERESIS, so an edge counts only near its own length,
        // not anywhere along its extended line. Example: with drawRect (100,100)-(300,200) and a
        // touch at (110,150), |100-110| = 10 < 20 and 150 lies in 80..220, so the left edge is hit
        // and the result is 1|2 = 3.
        boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        int hit = GROW_NONE;
        if (Math.abs(r.left - x) < HYSTERESIS && vertical) hit |= GROW_LEFT_EDGE;
        if (Math.abs(r.right - x) < HYSTERESIS && vertical) hit |= GROW_RIGHT_EDGE;
        if (Math.abs(r.top - y) < HYSTERESIS && horizontal) hit |= GROW_TOP_EDGE;
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizontal) hit |= GROW_BOTTOM_EDGE;
        // The inside test runs only when no edge is near, so a touch within 20 pixels of an edge
        // resizes rather than moves. contains excludes the right and bottom edges, and the casts
        // truncate the touch point.
        if (hit == GROW_NONE && r.contains((int) x, (int) y)) {
            hit = MOVE;
        }
        return hit;
    }

    /** Moves (edge 32) or resizes by the touched edges, by (dx, dy) view pixels. */
    void handleMotion(int edge, float dx, float dy) {
        // A zero width or height would make the scale below infinite, so such a rectangle ignores
        // motion.
        if (edge == GROW_NONE || drawRect.width() == 0 || drawRect.height() == 0) {
            return;
        }
        // Converts view-pixel deltas to image pixels by the ratio of the two rectangles. Example:
        // a cropRect 400 wide drawn 200 wide gives a scale of 2, so a 10-pixel drag moves 20 image
        // pixels.
        dx *= cropRect.width() / drawRect.width();
        dy *= cropRect.height() / drawRect.height();
        if (edge == MOVE) {
            cropRect.offset(dx, dy);
            // These two offsets push the rectangle back inside imageRect, first at the left and
            // top, then at the right and bottom, keeping its size. Example: a left of -15 with
            // imageRect.left 0 shifts the rectangle by +15.
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else {
            // Each touched edge moves by the delta but stops MIN_SIZE short of the opposite edge.
            // Example: with left 50 and right 100, dragging the left edge by +40 stops it at 75.
            if ((edge & GROW_LEFT_EDGE) != 0) cropRect.left = Math.min(cropRect.left + dx, cropRect.right - MIN_SIZE);
            if ((edge & GROW_RIGHT_EDGE) != 0) cropRect.right = Math.max(cropRect.right + dx, cropRect.left + MIN_SIZE);
            if ((edge & GROW_TOP_EDGE) != 0) cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - MIN_SIZE);
            if ((edge & GROW_BOTTOM_EDGE) != 0) cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + MIN_SIZE);
            // Clips to the image after resizing, so an edge dragged past the image stops at its
            // border.
            cropRect.intersect(imageRect);
        }
        // drawRect is rebuilt before the view redraws, so the next draw and getHit see the new
        // position.
        invalidate();
        view.invalidate();
    }

    /** The focused rectangle dims the image around it; a resized one has a thicker outline. */
    void draw(Canvas canvas) {
        if (hidden) {
            return;
        }
        Rect r = drawRect;
        // Four bands cover everything outside drawRect without overlap: full-width bands above and
        // below it, then left and right bands only between its top and bottom.
        if (focused) {
            int w = view.getWidth(), h = view.getHeight();
            canvas.drawRect(0, 0, w, r.top, dim);
            canvas.drawRect(0, r.bottom, w, h, dim);
            canvas.drawRect(0, r.top, r.left, r.bottom, dim);
            canvas.drawRect(r.right, r.top, w, r.bottom, dim);
        }
        outline.setColor(focused ? 0xFFFF8A00 : 0xFFFFFFFF);
        // The stroke width depends on mode, which is why setMode redraws the view when the mode
        // changes.
        outline.setStrokeWidth(mode == HighlightMode.Grow ? 6F : 3F);
        canvas.drawRect(r, outline);
    }
}
