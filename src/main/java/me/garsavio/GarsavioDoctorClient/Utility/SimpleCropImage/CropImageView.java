/*
 * Shows a zoomable image with CropHighlightView rectangles drawn over it, and lets the user pick
 * one rectangle and move or resize it. Touch handling depends on flags in the hosting
 * ImageCropActivity: mSaving blocks input, and mWaitingToPick switches between choosing a
 * rectangle and dragging one. During a drag, handleMotion changes the active rectangle and
 * keepInsideBounds pans the image to follow it. On release, zoomToHighlight rescales around the
 * rectangle. onScroll, onScale and onLayout keep each rectangle's matrix in step with the image
 * matrix, so the rectangles stay fixed to the image.
 */
package me.garsavio.GarsavioDoctorClient.Utility.SimpleCropImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;

/**
 *可以圈选区域的ImageView
 */
class CropImageView extends ZoomableImageView {
	
    // Private members

    private Context context;
     // Member variables
    ArrayList<CropHighlightView> highlights = new ArrayList<CropHighlightView>();
    /**
     * The rectangle being dragged between ACTION_DOWN and ACTION_UP; null when no drag is in
     * progress.
     */
    CropHighlightView activeHighlight = null;
    /**
     * Edge code returned by getHit at ACTION_DOWN, replayed to handleMotion on every move.
     */
    int hitMode;
    /**
     * Position of the previous touch event, so each move passes only the change since the last
     * event.
     */
    float lastX, lastY;
    
	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

        this.context = context;
	}

	/**
	 * Check if is selected.
	 */
	private void selectHighlight(MotionEvent motionEvent) {

		// Clears focus on every rectangle first, so at most one is focused afterwards.
		for (int i = 0; i < highlights.size(); i++) {
			CropHighlightView hv = highlights.get(i);
			hv.focused = false;
			hv.invalidate();
		}
		
		for (int i = 0; i < highlights.size(); i++) {
			CropHighlightView hv = highlights.get(i);
			
			// Get hit rectangle; 1 means nothing was hit
			int edge = hv.getHit(motionEvent.getX(), motionEvent.getY());
			if (edge == 1) {
				continue;
			}
						
			if (!hv.focused) {
				hv.focused = true;
				hv.invalidate();
			}
			// Stops at the first rectangle hit, so where rectangles overlap, the earlier one in
			// the list wins.
			break;
		}
		
		invalidate();
	}
	
	private void keepInsideBounds(CropHighlightView hv) {
		Rect r = hv.drawRect;
		// A left or top overshoot gives a positive shift and wins over a right or bottom one; e.g.
		// boundLeft 0 and r.left -20 give deltaX 20, while r.left 10, boundRight 500 and r.right
		// 530 give deltaX -30.
		int deltaX = Math.max(0, boundLeft - r.left);
		int deltaXRight = Math.min(0, boundRight - r.right);
		int deltaY = Math.max(0, boundTop - r.top);
		int deltaYBottom = Math.min(0, boundBottom - r.bottom);
		// Right or bottom adjustments
		if (deltaX == 0) {
			deltaX = deltaXRight;
		}
		if (deltaY == 0) {
			deltaY = deltaYBottom;
		}
		// If any of the deltas are non-zero then there's work to do
		if (deltaX != 0 || deltaY != 0) {
			// Apply bump
			panBy(deltaX, deltaY);
		}
	}

	private void zoomToHighlight(CropHighlightView highlightView) {

		Rect r = highlightView.drawRect;
		float w = r.width();
		float h = r.height();
		
		// 缩放使框选区域约占视图的60%
		float offset = 0.6F;
		// Scales the view so the rectangle fills 60% of it, never below 1; e.g. view 1000x800,
		// rect 200x100, scale 1: min(3, 4.8) times 1 gives 3.
		float zoom = Math.max(1F, Math.min(getWidth() / w * offset,
				getHeight()	/ h * offset) * getScale());

		// Skips zooming for changes under 10% of the target; e.g. 2.9 to 3 is about 3%, so it is
		// ignored.
		if (Math.abs(zoom - getScale()) / zoom > .1) {
			float[] coordinates = new float[] { highlightView.cropRect.centerX(),
					highlightView.cropRect.centerY() };
			// Maps the crop rectangle's centre from image to view coordinates, to use as the zoom
			// pivot.
			getImageMatrix().mapPoints(coordinates);
			zoomTo(zoom, coordinates[0], coordinates[1]);
		}
		keepInsideBounds(highlightView);
	}

	@Override
	protected final void onScroll(float dx, float dy) {
		super.onScroll(dx, dy);
        
        for (int i = 0; i < highlights.size(); i++) {
            CropHighlightView hv = highlights.get(i);
            // Shifts each rectangle by the same amount as the image, so it stays over the same
            // pixels.
            hv.matrix.postTranslate(dx, dy);
            hv.invalidate();
        }
	}

	@Override
	protected final void onScale(float scale, float centerX, float centerY) {
		super.onScale(scale, centerX, centerY);

        for (CropHighlightView hv : highlights) {
            // After scaling, the image matrix is copied whole instead of applying the scale again
            // to each rectangle.
            hv.matrix.set(getImageMatrix());
            hv.invalidate();
        }
	}
	
	public final void addHighlight(CropHighlightView hv) { 
        highlights.add(hv);
        invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < highlights.size(); i++) {
			highlights.get(i).draw(canvas);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
		
        super.onLayout(changed, left, top, right, bottom);

        // Until a bitmap is shown, there is no image matrix worth syncing.
        if (displayedBitmap.getBitmap() != null) {

            for (CropHighlightView hv : highlights) {
                hv.matrix.set(getImageMatrix());
                hv.invalidate();
                if (hv.focused) {
                    zoomToHighlight(hv);
                }
            }
        }
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        
        // The view must be hosted in an ImageCropActivity, or this cast throws a
        // ClassCastException.
        ImageCropActivity cropImageActivity = (ImageCropActivity) context;
        if (cropImageActivity.mSaving) {
            return false;
        } 

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // In pick mode, a touch only changes which rectangle is focused.
            if (cropImageActivity.mWaitingToPick) {

                selectHighlight(event);
            } else {

                for (int i = 0; i < highlights.size(); i++) {
                    CropHighlightView hv = highlights.get(i);
                    int edge = hv.getHit(event.getX(), event.getY());
                    // 1: nothing hit, 32: inside the rectangle (move)
                    if (edge != 1) {
                        hitMode = edge;
                        activeHighlight = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        activeHighlight
                                .setMode(edge == 32 ? CropHighlightView.HighlightMode.Move
                                        : CropHighlightView.HighlightMode.Grow);
                        break;
                    }
                }
            }
            break;

        case MotionEvent.ACTION_UP:

            if (cropImageActivity.mWaitingToPick) {
                for (int i = 0; i < highlights.size(); i++) {
                    CropHighlightView hv = highlights.get(i);
                    if (hv.focused) {
                        // The focused rectangle becomes the activity's crop, the others are
                        // hidden, and pick mode ends. Returning early skips the recentring below.
                        cropImageActivity.mCrop = hv;
                        for (int j = 0; j < highlights.size(); j++) {
                            if (j != i) {
                                highlights.get(j).hidden = true;
                            }
                        }
                        zoomToHighlight(hv);
                        cropImageActivity.mWaitingToPick = false;
                        return true;
                    }
                }
            } else if (activeHighlight != null) {

                zoomToHighlight(activeHighlight);
                activeHighlight
                        .setMode(CropHighlightView.HighlightMode.None);
            }
            activeHighlight = null;
            break;

        case MotionEvent.ACTION_MOVE:

            if (cropImageActivity.mWaitingToPick) {
                selectHighlight(event);
            } else if (activeHighlight != null) {

                // Passes the offset since the last move, not since ACTION_DOWN.
                activeHighlight.handleMotion(hitMode, event.getX() - lastX, event.getY()
                        - lastY);
                lastX = event.getX();
                lastY = event.getY();
                keepInsideBounds(activeHighlight);
            }
            break;
        }

        // Recentres the image after every release, but during a drag only when the image is not
        // zoomed.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            center();
            break;
        case MotionEvent.ACTION_MOVE:
            if (getScale() == 1) {
                center();
            }
            break;
        }

        return true;
    }
}
