/*
 * Vertical wheel picker drawn on a TextView, showing three rows with the middle one as the current
 * item. mIndices holds each row's data index and mCurOffsetY their pixel shift; scrollBy changes
 * the shift and steps mIndices a row whenever it passes half a row. Drags call scrollBy directly,
 * a release starts the fling scroller, and computeScroll applies scroller progress each frame,
 * snapping when the fling ends. setData must come before the view draws or is touched.
 */
package me.garsavio.support.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.Collection;

/*
 *
 * params:
 *   android:textAppearance
 *   android:textSize
 *   android:textColor
 *
 * define a scroll picker view
 *
 * */

public class ObjectPicker<T> extends TextView {
	
	private T[] mData;
	private int mDividerHeight = 1;
	private int mDividerColor = 0xFFE2E2E2; // divider color
	private DataFormatter mDataFormatter = new DataFormatter();
	private TextPaint mPaint;

	/**
	 * The fling runs first and the adjust snap after it; computeScroll follows whichever is still
	 * running.
	 */
	private Scroller mFlingScroller;    // Sliding with speed
	private Scroller mAdjustScroller;   // Sliding after lifting


	/**
	 * Data index of each row, top to bottom, with the middle slot current. Without cycle mode a
	 * slot can hold -1 or mData.length, e.g. {-1, 0, 1} on the first item, and onDraw leaves those
	 * rows blank.
	 */
	private int[] mIndices = new int[] {0, 1, 2};
	private String[] mEditModeData = new String[] {"无", "数", "据"};
	
	/**
	 * Pixel shift of the rows from their rest positions, positive downward, kept by scrollBy
	 * within about half a row.
	 */
	private float mCurOffsetY = 0;

	private float mLastMoveEventY;
	private VelocityTracker mVelocityTracker;
	private boolean mCycleScroll = false;

    public ObjectPicker(Context context) {
        super(context);
        init();
    }

    public ObjectPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ObjectPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
		// new paint
        setWillNotDraw(false);
		initPain();

        // new scroller
        mFlingScroller = new Scroller(getContext());
        mAdjustScroller = new Scroller(getContext());
	}
	
	private void initPain() {
	
		// Text size and alignment are copied once from the TextView here, so later setTextSize or
		// setGravity calls do not reach mPaint; the color is reset in onDraw.
		mPaint = new TextPaint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Style.FILL);
        mPaint.setColor(this.getCurrentTextColor());
        mPaint.setTextSize(getTextSize());
		
		int textAlignStaff = getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
		if (textAlignStaff == Gravity.LEFT) {
			mPaint.setTextAlign(Align.LEFT);
		} else if (textAlignStaff == Gravity.RIGHT) {
			mPaint.setTextAlign(Align.RIGHT);
		} else {
			mPaint.setTextAlign(Align.CENTER);
		}
		
	}
	
	public void setData(Collection<T> data) {

		// toArray gives a new array, so later changes to the collection are not shown until
		// setData is called again; the first item is then put in the middle row.
		mData = (T[]) data.toArray();

        // scroll the list
		scrollIndexTo(0);
        invalidate();
	}

	/**
	 * Fills the rows so index sits in the middle slot; e.g. index 5 gives rows 4, 5, 6, each
	 * passed through getCycleIndices.
	 */
	private void scrollIndexTo(int index) {

		for (int i = 0; i < mIndices.length; i++) {
			int temp = getCycleIndices(index + i - mIndices.length / 2);
			mIndices[i] = temp;
		}

	}

	/**
	 * Wraps only in cycle mode with data, otherwise returns index as it is; with 5 items, 7 gives
	 * 2 and -2 gives 4 + (-6 % 5) = 3.
	 */
	private int getCycleIndices(int index) {
        if (mCycleScroll == true && mData != null && mData.length != 0) {
            int end = mData.length - 1;
            if (index > end) {
                index = 0 + (index - 0) % mData.length;
            } else if (index < 0) {
                index = end + (index - end) % mData.length;
            }
        }
		return index;
	}

	public T getCurValue() {
        return (mData.length == 0) ? null : mData[getCurIndex()];
    }
	
	private float getItemHeight() {
		return getHeight() / mIndices.length;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float itemHeight = getItemHeight();
        final float width = getWidth();
        final int mid = (mIndices.length - 1) / 2;

        // draw string in given style
        Align align = mPaint.getTextAlign();
        float x;
        if (align == Align.LEFT) {
            x = getPaddingLeft();
        } else if (align == Align.RIGHT) {
            x = width - getPaddingRight();
        } else {
            x = width / 2;
        }

        FontMetricsInt metrics = mPaint.getFontMetricsInt();
        // Baseline centering text in the top row, moved by mCurOffsetY; ascent is negative, so row
        // height 60, ascent -20 and descent 6 give 30 + 7 = 37. Each later row is one itemHeight
        // lower.
        float baseline = (itemHeight / 2 + mCurOffsetY) - (metrics.descent + metrics.ascent) / 2;
        float y = baseline;
        for (int i = 0; i < mIndices.length; i++) {
            int index = mIndices[i];  
        	// A row is drawn in cycle mode when there is data, or when its index is in range;
        	// other rows stay blank.
        	if ((mCycleScroll && mData.length != 0) || (index >= 0 && index < mData.length)) {
                if (i == mid) {
                    mPaint.setColor(this.getCurrentTextColor()); // 中间选择项的颜色
                } else {
                    mPaint.setColor(this.getCurrentHintTextColor());
                }

                String showString;
                if (this.isInEditMode()) { // only for preview
                    showString = mEditModeData[index];
                } else {
                    showString = mDataFormatter.formatData(mData[index]);
                }
                canvas.drawText(showString, x, y, mPaint);
            }
            y += itemHeight;
        }

        // draw split line
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, mid * itemHeight - mDividerHeight, width, mid * itemHeight, mPaint);
        canvas.drawLine(0, (mid + 1) * itemHeight - mDividerHeight, width, (mid + 1) * itemHeight, mPaint);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		
		int action = event.getActionMasked();

        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMoveEventY = event.getY();
                // A touch stops any fling or snap in progress, leaving the rows where they are.
                if (mFlingScroller.isFinished() == false || mAdjustScroller.isFinished() == false) {
                	mFlingScroller.forceFinished(true);
                	mAdjustScroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, 50000);
                int yVelocity = (int) mVelocityTracker.getYVelocity();
                fling(yVelocity);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float moveEventY = event.getY();
                // Finger movement since the last event in pixels, positive downward, applied
                // directly as row shift.
                int delta = (int) (moveEventY - mLastMoveEventY);
                scrollBy(0, delta);
                mLastMoveEventY = moveEventY;
                invalidate();
        		break;
        	default:
        		result = false;
        }
		return result;
	}
	
	private int mLastOffsetY = 0;

    private void fling(int velocityY) {
        // Reset so computeScroll takes the scroller's start Y as its reference on the first frame.
        mLastOffsetY = 0;

        if (velocityY > 0) {
            // Starting at 0 for a positive velocity and at Integer.MAX_VALUE for a negative one
            // leaves room to travel inside the 0 to Integer.MAX_VALUE bounds, and Y then changes
            // with the sign of the finger's motion.
            mFlingScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            mFlingScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    private void adjust() {
        // Snaps to a rest position: the scroll distance is the opposite of the shift, e.g. a 20 px
        // shift gives dy = -20; a shift beyond half a row goes on by a full row instead, e.g. -40
        // + 60 = 20 with rows of 60.
        int adjustOffsetY = (int)-mCurOffsetY;
        if (adjustOffsetY != 0) {
            int dx = 0;
            int dy = adjustOffsetY;
            mLastOffsetY = 0;
            float itemHeight = getItemHeight();

            if (Math.abs(adjustOffsetY) > itemHeight / 2.0f) {
                dy = adjustOffsetY;
                if (dy > 0) {
                    dy += -itemHeight;
                } else {
                    dy += itemHeight;
                }
            }

            mAdjustScroller.startScroll(0, 0, dx, dy, 500);
            invalidate();
        }
    }
	
    @Override
    public void computeScroll() {
        Scroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mAdjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();

        if (mLastOffsetY == 0) {
            mLastOffsetY = scroller.getStartY();
        }

        int curY = scroller.getCurrY();
        scrollBy(0, curY - mLastOffsetY);
        mLastOffsetY = curY;

        if (scroller.isFinished() == false) {
            invalidate();  //invalidate current
        }

        // The end of a fling starts the snap, and the end of the snap notifies the listener.
        if (scroller.isFinished()) {
            if (scroller == mFlingScroller) { 
                adjust();  
            } else if (scroller == mAdjustScroller) {
            	onScrollerFinished();
            } 
        } else {
            invalidate();
        }
        
	}

    public void onScrollerFinished() {
        if (null != mScrollListener) {
            mScrollListener.onScrollFinished();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        mCurOffsetY += y;

        if (mCycleScroll == false) {
            int curIndex = getCurIndex();
            // Without cycle mode, pulling past the first item or pushing past the last clears the
            // shift, stops the fling and notifies the listener.
            if ((curIndex == 0 && mCurOffsetY > 0)
                || (curIndex == mData.length - 1 && mCurOffsetY < 0)) {
                mCurOffsetY = 0;
                mFlingScroller.forceFinished(true);
                onScrollerFinished();
                return;
            }
        }

        float itemHeight = getItemHeight();

        // Each loop trades a full row of shift for one index step, so a large delta can move
        // several rows; row height 60 and shift 70 leave 10 with the previous item in the middle.
        while (mCurOffsetY > itemHeight / 2) {
            mCurOffsetY -= itemHeight;
            if (scrollIndicesBy(-1) == false) {   //scroll up 1
                break;
            }
        }

        while (mCurOffsetY < -itemHeight / 2) {
            mCurOffsetY += itemHeight;
            if (scrollIndicesBy(1) == false) {    //scroll down 1
                break;
            }
        }
    }
	
	public T getData(int index) {
        T data = null;
        try {
            data = mData[index];
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
        return data;
	}
	
	private int getCurIndex() {
		final int curIndex = mIndices[(mIndices.length - 1) / 2];
		return curIndex;
	}

	// shift all visible indices by delta; returns false when the end of the data is reached
    private boolean scrollIndicesBy(int delta) {
        boolean result = false;

        // Without cycle mode, a step past either end clears the shift, stops the fling, notifies
        // the listener and leaves the indices as they were.
        if (mCycleScroll == false) {
            int newIndex = getCurIndex() + delta;
            if (newIndex < 0 || newIndex >= mData.length) {
                mCurOffsetY = 0;
                mFlingScroller.forceFinished(true);
                onScrollerFinished();
            	return result;
            }
        }

        playSoundEffect(SoundEffectConstants.CLICK);

        for (int i = 0; i < mIndices.length; i++) {
            mIndices[i] = getCycleIndices(mIndices[i] + delta);
        }

        result = true;
        return result;
	}
    
    private onScrollListener mScrollListener;
    
    /*******************APIs*********************/
    public static interface onScrollListener {
        void onScrollFinished();
    }
    
    public void setScrollListener(onScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Moves the first item that equals data to the middle row; with no match nothing changes.
     */
    public void setCurValue(T data) {
        
        for (int i = 0; i < mData.length; i++) {
            if (mData[i].equals(data)) {
                scrollIndexTo(i);
                break;
            }
        }
    }

    public void setCycleScroll(boolean cycleScroll) {
        mCycleScroll = cycleScroll;
        scrollIndexTo(0);
    }

    public boolean isScrolling() {
		if (mFlingScroller.isFinished() == false || mAdjustScroller.isFinished() == false) {
			return true;
		}
        return false;
    }
    
    public static class DataFormatter {
        /**
         * Called for each drawn row; override it to change a row's text, which by default is
         * toString.
         */
        public <T> String formatData(T data) {
            return data.toString(); 
         }
    }

    public void setDataFormatter(DataFormatter dataFormatter) {
        mDataFormatter = dataFormatter;
    }
}
