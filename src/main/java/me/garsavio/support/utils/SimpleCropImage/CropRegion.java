/*
 * Holds a crop rectangle in image pixels and computes the largest centred rectangle of a given
 * aspect ratio, which ImageCropActivity cuts out of its bitmap.
 */
package me.garsavio.support.utils.SimpleCropImage;

/**
 * A rectangle of an image (in image pixels) to keep when cropping.
 */
public class CropRegion {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public CropRegion(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /** The largest centred region of a w x h image with the aspect aspectX:aspectY. */
    public static CropRegion centered(int w, int h, int aspectX, int aspectY) {
        int cw = w;
        // First try the full width; the long cast keeps w × aspectY from overflowing int. aspectX
        // and aspectY must be positive.
        int ch = (int) ((long) w * aspectY / aspectX);
        // Too tall for the image, so the height becomes the limit: a 1000 × 800 image at 1:1 first
        // gets ch 1000, then 800 × 800 at left 100, top 0.
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * aspectX / aspectY);
        }
        // Sizes are kept at least 1, since Bitmap.createBitmap rejects a zero width or height.
        return new CropRegion((w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }
}
