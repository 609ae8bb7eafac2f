/*
 * Image view that wraps every image and background drawable in a RoundedDrawable and pushes its
 * own corner radius, border width and colors, oval flag and scale type onto that drawable. Each
 * setter changes a field and then reapplies all settings to both drawables through updateAttrs.
 * The background is rounded and bordered only when mRoundBackground is set; otherwise it gets
 * radius and border 0. Settings come from the RoundedImageView styleable when the view is
 * inflated.
 */
package me.garsavio.GarsavioDoctorClient.Global.Image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import me.garsavio.GarsavioDoctorClient.R;

public class RoundedImageView extends WebImageView {
	public static final String TAG = "RoundedImageView";
	public static final int DEFAULT_RADIUS = 0;
	public static final int DEFAULT_BORDER_WIDTH = 0;

	/**
	 * Indexed by the integer value of styleable attribute 0, so this order sets which number picks
	 * which scale type.
	 */
	private static final ScaleType[] sScaleTypeArray = {
			ScaleType.MATRIX,
			ScaleType.FIT_XY,
			ScaleType.FIT_START,
			ScaleType.FIT_CENTER,
			ScaleType.FIT_END,
			ScaleType.CENTER,
			ScaleType.CENTER_CROP,
			ScaleType.CENTER_INSIDE
	};

	private int mCornerRadius = DEFAULT_RADIUS;
	private int mBorderWidth = DEFAULT_BORDER_WIDTH;
	private ColorStateList mBorderColor = ColorStateList.valueOf(Color.BLACK);
	private boolean mOval = false;
	private boolean mRoundBackground = false;
	private Drawable mDrawable;
	private Drawable mBackgroundDrawable;
	private ScaleType mScaleType;
	private int mResource;

	/**
	 * Reads no attributes, so the fields keep their initial values and mScaleType stays null until
	 * setScaleType is called.
	 */
	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// In the layout editor the view skips attribute handling and behaves as its parent.
		if (isInEditMode()) {
			return;
		}

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
		// -1 means the attribute is absent, in which case FIT_XY applies.
		int index = a.getInt(0, -1);
		if (index >= 0) {
			setScaleType(sScaleTypeArray[index]);
		} else {
			setScaleType(ScaleType.FIT_XY);
		}
		mCornerRadius = a.getDimensionPixelSize(1, -1);
		mBorderWidth = a.getDimensionPixelSize(2, -1);
		// Negative results, meaning an unset dimension, fall back to the defaults of 0.
		if (mCornerRadius < 0) {
			mCornerRadius = DEFAULT_RADIUS;
		}
		if (mBorderWidth < 0) {
			mBorderWidth = DEFAULT_BORDER_WIDTH;
		}
		mBorderColor = a.getColorStateList(3);
		if (mBorderColor == null) {
			mBorderColor = ColorStateList.valueOf(Color.BLACK);
		}
		mRoundBackground = a.getBoolean(4, false);
		mOval = a.getBoolean(5, false);

		// Applies the settings just read to any drawables already held.
		updateDrawableAttrs();
		updateBackgroundDrawableAttrs();
		a.recycle();
	}

	/**
	 * Loads the drawable for mResource and wraps it. A failed load resets mResource to 0, so the
	 * next setImageResource call with that id tries again.
	 */
	private Drawable resolveResource() {
		Resources rsrc = getResources();
		if (rsrc == null) {
			return null;
		}
		Drawable d = null;
		if (mResource != 0) {
			try {
				d = rsrc.getDrawable(mResource);
			} catch (Exception e) {
				new StringBuilder().append("Unable to find resource: ").append(
						mResource);
				mResource = 0;
			}
		}
		d = RoundedDrawable.fromDrawable(d);
		return d;
	}

	/**
	 * Only RoundedDrawable takes the settings; each layer of a LayerDrawable is handled
	 * recursively, and other drawable types are left alone.
	 */
	private void updateAttrs(Drawable drawable, boolean background) {
		if (drawable != null) {
			if (drawable instanceof RoundedDrawable) {
				((RoundedDrawable) drawable).setScaleType(mScaleType).setCornerRadius(
						background && !mRoundBackground ? 0 : mCornerRadius)
						.setBorderWidth(background && !mRoundBackground ? 0 : mBorderWidth)
						.setBorderColors(mBorderColor).setOval(mOval);
			} else if (drawable instanceof LayerDrawable) {
				LayerDrawable ld = (LayerDrawable)drawable;
				for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
					updateAttrs(ld.getDrawable(i), background);					
				}
			}
		}
	}

	private void updateBackgroundDrawableAttrs() {
		updateAttrs(mBackgroundDrawable, true);
	}

	private void updateDrawableAttrs() {
		updateAttrs(mDrawable, false);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraw so a state-dependent border color follows the new state.
		invalidate();
	}

	public int getBorderColor() {
		return mBorderColor.getDefaultColor();
	}

	public ColorStateList getBorderColors() {
		return mBorderColor;
	}

	public int getBorderWidth() {
		return mBorderWidth;
	}

	public int getCornerRadius() {
		return mCornerRadius;
	}

	@Override
	public ScaleType getScaleType() {
		return mScaleType;
	}

	public boolean isOval() {
		return mOval;
	}

	public boolean isRoundBackground() {
		return mRoundBackground;
	}

	@Override
	public void setBackground(Drawable background) {
		// Routed through setBackgroundDrawable so the new background is wrapped and styled as
		// well.
		setBackgroundDrawable(background);
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		mBackgroundDrawable = RoundedDrawable.fromDrawable(background);
		updateBackgroundDrawableAttrs();
		super.setBackgroundDrawable(mBackgroundDrawable);
	}

	public void setBorderColor(int borderColor) {
		setBorderColors(ColorStateList.valueOf(borderColor));
	}

	public void setBorderColors(ColorStateList colors) {
		// mBorderColor never becomes null: a null argument never equals the current list and is
		// replaced by black. A redraw is needed only when a border is visible.
		if (!mBorderColor.equals(colors)) {
			mBorderColor = (colors != null) ? colors : ColorStateList.valueOf(Color.BLACK);
			updateDrawableAttrs();
			updateBackgroundDrawableAttrs();
			if (mBorderWidth > 0) {
				invalidate();
			}
		}
	}

	public void setBorderWidth(int width) {
		if (mBorderWidth != width) {
			mBorderWidth = width;
			updateDrawableAttrs();
			updateBackgroundDrawableAttrs();
			invalidate();
		}
	}

	public void setCornerRadius(int radius) {
		if (mCornerRadius != radius) {
			mCornerRadius = radius;
			updateDrawableAttrs();
			updateBackgroundDrawableAttrs();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Cleared so a later setImageResource with the previous id is not skipped as unchanged.
		mResource = 0;
		mDrawable = RoundedDrawable.fromBitmap(bm);
		updateDrawableAttrs();
		super.setImageDrawable(mDrawable);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (isInEditMode()) {
			super.setImageDrawable(drawable);
		} else {
			mResource = 0;
			mDrawable = RoundedDrawable.fromDrawable(drawable);
			updateDrawableAttrs();
			super.setImageDrawable(mDrawable);
		}
	}

	@Override
	public void setImageResource(int resId) {
		// Setting the same id again does nothing.
		if (mResource != resId) {
			mResource = resId;
			mDrawable = resolveResource();
			updateDrawableAttrs();
			super.setImageDrawable(mDrawable);
		}
	}

	public void setOval(boolean oval) {
		mOval = oval;
		updateDrawableAttrs();
		updateBackgroundDrawableAttrs();
		invalidate();
	}

	public void setRoundBackground(boolean roundBackground) {
		if (mRoundBackground != roundBackground) {
			mRoundBackground = roundBackground;
			updateBackgroundDrawableAttrs();
			invalidate();
		}
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		if (scaleType == null) {
			throw new NullPointerException();
		}
		if (mScaleType != scaleType) {
			mScaleType = scaleType;
			// the rounded drawable applies the scale type itself, so the view only stretches it
			switch (scaleType) {
				case CENTER:
				case CENTER_CROP:
				case CENTER_INSIDE:
				case FIT_CENTER:
				case FIT_START:
				case FIT_END:
				case FIT_XY:
					// The rounded drawable applies the chosen scale itself, so the view only
					// stretches it over the full bounds; MATRIX is passed through unchanged.
					super.setScaleType(ScaleType.FIT_XY);
					break;
				default:
					super.setScaleType(scaleType);
					break;
			}
			updateDrawableAttrs();
			updateBackgroundDrawableAttrs();
			invalidate();
		}
	}
}
