/*
 * ImageView subclass that wraps its image and background in RoundedDrawable and pushes corner
 * radius, border width, border colors, oval flag and scale type into them. The three-argument
 * constructor reads these from XML attributes; each setter stores its value and then calls
 * updateDrawableAttrs and updateBackgroundDrawableAttrs, which walk the current drawables,
 * including every layer of a LayerDrawable. The base ImageView is given FIT_XY for every scale
 * type except MATRIX, while the chosen type is kept in mScaleType and handed to the drawables. The
 * background gets radius and border only when mRoundBackground is set.
 */
package me.garsavio.support.widget.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import me.garsavio.support.R;

public class RoundedImageView extends WebImageView {
    public static final int DEFAULT_BORDER_WIDTH = 0;
    public static final int DEFAULT_RADIUS = 0;
    public static final String TAG = "RoundedImageView";
    /**
     * Indexed by the android:scaleType value. The order must match that attribute's values,
     * and any value above 7 throws.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    private Drawable mBackgroundDrawable;
    /**
     * Border width and corner radius are in pixels; values read from XML are never negative.
     */
    private int mBorderWidth;
    private ColorStateList mBorderColor;
    private int mCornerRadius;
    private Drawable mDrawable;
    private boolean mOval;
    private boolean mRoundBackground;
    /**
     * Id of the drawable resource last loaded through setImageResource, or 0 after any other image
     * setter, so the same id can load again afterwards.
     */
    private int mResource;
    /**
     * The scale type reported to callers and given to the drawables, which can differ from what
     * the base ImageView holds.
     */
    private ImageView.ScaleType mScaleType;

    /**
     * Initialize a new ImageView instance
     */
    public RoundedImageView(Context context) {
        super(context);
        mCornerRadius = DEFAULT_RADIUS;
        mBorderWidth = DEFAULT_BORDER_WIDTH;
        mBorderColor = ColorStateList.valueOf(Color.BLACK);
        mOval = false;
        mRoundBackground = false;
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCornerRadius = DEFAULT_RADIUS;
        mBorderWidth = DEFAULT_BORDER_WIDTH;
        mBorderColor = ColorStateList.valueOf(Color.BLACK);
        mOval = false;
        mRoundBackground = false;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);

        // Without a scaleType attribute the index is -1 and FIT_XY is used.
        final int index = a.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(sScaleTypeArray[index]);
        } else {
            setScaleType(ScaleType.FIT_XY);
        }

        // A missing attribute reads as -1 and the checks below turn it into the default of 0.
        mCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_corner_radius, -1);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_border_width, -1);

        // don't allow negative values for radius and border
        if (mCornerRadius < 0) {
            mCornerRadius = DEFAULT_RADIUS;
        }
        if (mBorderWidth < 0) {
            mBorderWidth = DEFAULT_BORDER_WIDTH;
        }

        // An absent border_color attribute yields null, which is replaced by black.
        mBorderColor = a.getColorStateList(R.styleable.RoundedImageView_border_color);
        if (mBorderColor == null) {
            mBorderColor = ColorStateList.valueOf(Color.BLACK);
        }

        mRoundBackground = a.getBoolean(R.styleable.RoundedImageView_round_background, false);
        mOval = a.getBoolean(R.styleable.RoundedImageView_is_oval, false);

        // Re-applies the attributes read here to any drawables already set, since the updates are
        // skipped while a drawable is null.
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();

        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Return the current scale type in use by this ImageView.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Controls how the image should be resized or moved to match the size
     * of the ImageView. Any scaling or panning will happen within the confines
     * of this {@code scaleType}.
     *
     * @param scaleType The desired scaling mode.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Null is rejected before it can reach the drawables.
        if (scaleType == null) {
            throw new NullPointerException();
        }

        // Setting the current type again does nothing.
        if (mScaleType != scaleType) {
            mScaleType = scaleType;

            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // These types are given to the base view as FIT_XY, and the real type reaches
                    // the drawables through updateAttrs; only MATRIX is passed through unchanged.
                    super.setScaleType(ImageView.ScaleType.FIT_XY);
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

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing mResource means a later setImageResource with the previous id loads it again
        // instead of being skipped.
        mResource = 0;
        mDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mResource = 0;
        mDrawable = RoundedDrawable.fromBitmap(bitmap);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // The same id as last time is ignored; for example, two calls with one id load it once.
        if (mResource != resId) {
            mResource = resId;
            mDrawable = resolveResource();
            updateDrawableAttrs();
            super.setImageDrawable(mDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null uri leaves the current image as it is.
        if (uri != null) {
            try {
                InputStream stream = getContext().getContentResolver().openInputStream(uri);
                try {
                    mDrawable = RoundedDrawable.fromDrawable(Drawable.createFromStream(stream, null));
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                updateDrawableAttrs();
                super.setImageDrawable(mDrawable);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private Drawable resolveResource() {
        Resources rsrc = getResources();
        // With no Resources, null is returned and the image is cleared.
        if (rsrc == null) {
            return null;
        }

        Drawable d = null;

        if (mResource != 0) {
            try {
                d = rsrc.getDrawable(mResource);
            } catch (Exception e) {
                Log.w(TAG, "Unable to find resource: " + mResource, e);
                // Don't try again.
                mResource = 0;
            }
        }
        // When loading fails, d is still null and that null is what gets wrapped.
        return RoundedDrawable.fromDrawable(d);
    }

    @Override
    public void setBackground(Drawable background) {
        // Routed through setBackgroundDrawable so both background paths wrap the drawable.
        setBackgroundDrawable(background);
    }

    private void updateDrawableAttrs() {
        updateAttrs(mDrawable, false);
    }

    private void updateBackgroundDrawableAttrs() {
        updateAttrs(mBackgroundDrawable, true);
    }

    private void updateAttrs(Drawable drawable, boolean background) {
        // With no image or background set there is nothing to update; the values are applied once
        // a drawable is set.
        if (drawable == null) {
            return;
        }

        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable)drawable).setScaleType(mScaleType)
                    .setCornerRadius((background && !mRoundBackground) ? 0 : mCornerRadius)
                    .setBorderWidth((background && !mRoundBackground) ? 0 : mBorderWidth)
                    .setBorderColors(mBorderColor)
                    .setOval(mOval);
        } else if (drawable instanceof LayerDrawable) {
            // loop through layers and set drawable attrs
            LayerDrawable ld = ((LayerDrawable)drawable);
            // Each layer is updated recursively with the same background flag; drawables that are
            // neither rounded nor layered are left unchanged.
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                updateAttrs(ld.getDrawable(i), background);
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        mBackgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateBackgroundDrawableAttrs();
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    /**
     * @return the cornerRadius
     */
    public int getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * @param cornerRadius the cornerRadius to set
     */
    public void setCornerRadius(int cornerRadius) {
        if (mCornerRadius == cornerRadius) {
            return;
        }

        mCornerRadius = cornerRadius;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();
    }

    /**
     * @return the borderWidth
     */
    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * @param borderWidth the borderWidth to set
     */
    public void setBorderWidth(int borderWidth) {
        if (mBorderWidth == borderWidth) {
            return;
        }

        mBorderWidth = borderWidth;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();
        invalidate();
    }

    /**
     * @return the borderColor
     */
    public int getBorderColor() {
        // Returns only the default color of the state list.
        return mBorderColor.getDefaultColor();
    }

    /**
     * @param borderColor the borderColor to set
     */
    public void setBorderColor(int borderColor) {
        setBorderColors(ColorStateList.valueOf(borderColor));
    }

    /**
     * @return the borderColors
     */
    public ColorStateList getBorderColors() {
        return mBorderColor;
    }

    /**
     * @param borderColors the borderColors to set
     */
    public void setBorderColors(ColorStateList borderColors) {
        // A null argument never equals the current colors, so it always passes this check and is
        // stored as black.
        if (mBorderColor.equals(borderColors)) {
            return;
        }

        mBorderColor = (borderColors == null ? ColorStateList.valueOf(Color.BLACK) : borderColors);
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();
        // A zero-width border is not drawn, so a color change needs no redraw then.
        if (mBorderWidth > 0) {
            invalidate();
        }
    }



    /**
     * @return true if this is an oval/circle
     */
    public boolean isOval() {
        return mOval;
    }

    /**
     * @param oval true if this is to be oval/circle
     */
    public void setOval(boolean oval) {
        // There is no equality check here, so every call updates both drawables and redraws.
        mOval = oval;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();
        invalidate();
    }

    /**
     * @return true if the background is to be drawn rounded
     */
    public boolean isRoundBackground() {
        return mRoundBackground;
    }

    /**
     * @param roundBackground true if the background is to be drawn rounded
     */
    public void setRoundBackground(boolean roundBackground) {
        if (mRoundBackground == roundBackground) {
            return;
        }

        mRoundBackground = roundBackground;
        // Only the background depends on this flag, so the image drawable is not updated.
        updateBackgroundDrawableAttrs();
        invalidate();
    }
}
