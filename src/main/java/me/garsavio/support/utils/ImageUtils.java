/*
 * Decoding mostly runs two passes. The first reads only the bounds (inJustDecodeBounds).
 * sampleSize then picks a power-of-two inSampleSize, and a second pass decodes at that reduced
 * size. Uri sources are read through ContentResolver streams, opened once per pass, while paths go
 * to BitmapFactory.decodeFile. Encoding is always JPEG at quality 80. Failures return null after
 * printing the exception.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: sampled decoding of local images, JPEG encoding, compressed copies for upload,
 * content Uri to file path, keeping an image view's aspect ratio.
 */
public class ImageUtils {

    /** Longest side of a picture that is sent as a question/chat image. */
    private static final int ASK_WIDTH = 768;
    private static final int ASK_HEIGHT = 1024;
    private static final int JPEG_QUALITY = 80;

    public interface AdjustCallback {
        void onAdjust(float scalar);
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The smallest power-of-two sample size that brings the image within maxWidth x maxHeight
     * (fitInside) or lets it still cover that box (!fitInside).
     */
    public static int getImageScale(Context context, Uri uri, int maxWidth, int maxHeight, boolean fitInside) {
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(context, uri, o);
        return sampleSize(o.outWidth, o.outHeight, maxWidth, maxHeight, fitInside);
    }

    /**
     * Example with fitInside, 3000x2000 into 768x1024: 3000 > 768 at scale 1, 1500 > 768 at 2, and
     * at 4 the size 750x500 fits, giving 4. Covering instead, 4000x4000 against 768x1024: halving
     * to 2000x2000 still covers, so scale becomes 2, but at 4 the height 1000 is under 1024, so 2
     * is kept. Unknown or non-positive sizes give 1. Division is integer.
     */
    private static int sampleSize(int w, int h, int maxWidth, int maxHeight, boolean fitInside) {
        int scale = 1;
        if (w <= 0 || h <= 0 || maxWidth <= 0 || maxHeight <= 0)
            return scale;
        while (fitInside ? (w / scale > maxWidth || h / scale > maxHeight)
                : (w / (scale * 2) >= maxWidth && h / (scale * 2) >= maxHeight))
            scale *= 2;
        return scale;
    }

    public static Bitmap getBitmap(Context context, Uri uri, int scale) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Zero or negative scales are clamped to 1, which means full size.
        o.inSampleSize = Math.max(1, scale);
        return decode(context, uri, o);
    }

    public static Bitmap getCommonBitmap(Context context, Uri uri) {
        return getAskBitmap(context, uri, ASK_WIDTH, ASK_HEIGHT);
    }

    public static Bitmap getAskBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        return getBitmap(context, uri, getImageScale(context, uri, maxWidth, maxHeight, true));
    }

    public static Bitmap getAskBitmap(String path) {
        return getThumb(path, ASK_WIDTH, ASK_HEIGHT);
    }

    /**
     * Saves the bitmap as a JPEG temp file and returns its path (null when it can't be written).
     */
    public static String getAskBitmapPath(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        try {
            File file = AppFileUtils.getTempImageFile();
            // The temp file comes from AppFileUtils.getTempImageFile. An IOException there also
            // yields null.
            return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getThumb(Context context, Uri uri, int width, int height) {
        return getBitmap(context, uri, getImageScale(context, uri, width, height, true));
    }

    public static Bitmap getThumb(String path, int width, int height) {
        if (!isValidPath(path))
            return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // This second pass over the file decodes only the pixels needed at the chosen sample size.
        o.inSampleSize = sampleSize(o.outWidth, o.outHeight, width, height, true);
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    public static Bitmap getLocalImage(Context context, Uri uri, int width, int height) {
        // A non-positive width or height falls back to the default 768x1024 box.
        if (width <= 0 || height <= 0)
            return getCommonBitmap(context, uri);
        return getThumb(context, uri, width, height);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * Writes a downsized JPEG copy of srcPath to destPath.
     *
     * @return destPath, or null when the source can't be read or the copy can't be written
     */
    public static String compressImage(String srcPath, String destPath) {
        // The source is first decoded down to fit 768x1024, so the copy is never larger than that
        // box at power-of-two steps.
        Bitmap bitmap = getAskBitmap(srcPath);
        if (bitmap == null || destPath == null)
            return null;
        return writeJpeg(bitmap, new File(destPath)) ? destPath : null;
    }

    /**
     * Returns what compress reports. The stream is closed in every case, and errors while closing
     * are ignored.
     */
    private static boolean writeJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * File path of a file:// or content:// Uri (null when the provider gives none).
     */
    public static String imageUri2Path(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A Uri with no scheme is treated as a plain file path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null)
            return uri.getPath();
        Cursor cursor = null;
        try {
            // This reads the MediaStore DATA column. A provider without it either returns no row
            // or throws, and both end in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Once laid out, sets the view's height so its drawable keeps its aspect ratio.
     */
    public static void adjustHeight(ImageView imageView) {
        // The listener waits for layout so the view's real width is known; ImageHeightAdjuster
        // does the sizing.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageHeightAdjuster(imageView));
    }

    public static void adjustHeight(View view, Drawable drawable, AdjustCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightAdjuster(view, drawable, callback));
    }

    /**
     * FileNotFoundException from openInputStream is an IOException, so an unreadable Uri gives
     * null. Each call opens and closes its own stream.
     */
    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options o) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
