/*
 * Shows no layout. onCreate reads the path and aspect extras, loads the image and cuts the centred
 * region of that aspect out of it. It then saves the result and finishes with the saved path or a
 * cancel, all within onCreate.
 */
package me.garsavio.support.utils.SimpleCropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Utility.SimpleCropImage.CropHighlightView;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ImageUtils;

/**
 * Crops the image at extra "hp1" (path) to the aspect "hp3":"hp4" (centre part of the image),
 * saves it and returns its path under "image-path" with RESULT_OK. An unreadable image ends with
 * a toast and RESULT_CANCELED.
 */
public class ImageCropActivity extends Activity {
    /** What a CropImageView on this screen reads; this screen crops at once and sets none of them. */
    public boolean mSaving;
    public boolean mWaitingToPick;
    public CropHighlightView mCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra("hp1");
        // Missing, zero or negative aspect values become 1, so CropRegion.centered never divides
        // by zero; with neither extra the crop is square.
        int aspectX = Math.max(1, in.getIntExtra("hp3", 1));
        int aspectY = Math.max(1, in.getIntExtra("hp4", 1));
        // The region is computed on this loaded bitmap, so it is in that bitmap's pixels, not
        // necessarily those of the file.
        Bitmap src = TextUtils.isEmpty(path) ? null : ImageUtils.getThumb(path, 1280, 1280);
        String out = null;
        if (src != null) {
            CropRegion region = CropRegion.centered(src.getWidth(), src.getHeight(), aspectX, aspectY);
            out = AppFileUtils.savePic(Bitmap.createBitmap(src, region.left, region.top, region.width, region.height));
        }
        // Both failures end here: no bitmap (an empty path or null from getThumb) and null from
        // savePic.
        if (out == null) {
            Toast.makeText(this, "出错了，照片无效", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("image-path", out));
        }
        // Finishes in every case, so a caller that started it for a result gets one straight away.
        finish();
    }
}
