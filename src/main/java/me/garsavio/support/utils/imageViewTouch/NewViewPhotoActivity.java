/*
 * Shows one zoomable image, chosen from three intent-supplied sources in priority order:
 * `mImageUri`, then the local file `mLocalPath`, then the remote `mRemoteURL`. Only the first
 * usable source is loaded. Each load is downscaled to fit within the display while keeping its
 * aspect ratio.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.R;

/**
 * @desc:用户查看大图
 */
@ContentView(idStr = "new_view_photo_view")
public class NewViewPhotoActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "key_image_uri")
    protected String mImageUri;

    @IntentArgs(key = "c1")
    protected String mLocalPath = null;

    @IntentArgs(key = "c2")
    protected String mRemoteURL = null;

    @ViewBinding(idStr = "image_view_phone")
    protected ImageViewTouch mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay comment at 629 is blank, so consider the guidance: `setTitle` and the view
        // setup below run after `super.onCreate`, which is where the layout is set and
        // `mImageView` is bound.
        setTitle(R.string.view_image);

        mImageView
                .setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        mImageView
                .setDoubleTapListener(new ImageDoubleTapListener(this));

        WindowManager wm = this.getWindowManager();
        // Display pixels serve as the resize bounds. With `onlyScaleDown` and `centerInside`, a
        // 4000x3000 image on a 1080x1920 screen scales by min(1080/4000, 1920/3000) = 0.27 to
        // 1080x810, while smaller images keep their size.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // This branch is checked only for null, while the two fallbacks also require a non-empty
        // string via `TextUtils.isEmpty`.
        if (mImageUri != null) {
            Picasso.with(this)
                    .load(Uri.parse(mImageUri))
                    .resize(width, height)
                    .onlyScaleDown().centerInside()
                    .into(mImageView);
        } else if (!TextUtils.isEmpty(mLocalPath)) {
            Picasso.with(this)
                    .load(Uri.fromFile(new File(mLocalPath)))
                    .resize(width, height)
                    .onlyScaleDown().centerInside()
                    .into(mImageView);
        } else if (!TextUtils.isEmpty(mRemoteURL)) {
            // Only the remote branch shows a progress dialog and passes a callback, which is built
            // with the same display bounds.
            showDialog(R.string.downloading_image,
                    "loading");
            ImageDownloadCallback imageDownloadCallback = new ImageDownloadCallback(this,width,height);
            Picasso.with(this)
                    .load(mRemoteURL).resize(width, height)
                    .onlyScaleDown().centerInside()
                    .into(mImageView,imageDownloadCallback);
            Log.d("PhotoApp","image path:"+ mRemoteURL);
        }
    }
}
