/*
 * Shows the image at the Uri in the launching Intent's data as a zoomable picture. When the
 * confirm view is clicked it returns RESULT_OK with that same Intent. Without a usable Uri it
 * shows an error toast and finishes at once.
 */
package me.garsavio.support.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(idStr = "activity_confirm_photo")
public class ConfirmPhotoActivity extends CYBaseCompatActivity {

    @ViewBinding(idStr = "photo")
    protected ImageView mPhoto;
    protected Uri mImageUri;
    private PhotoViewAttacher mPhotoViewAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认照片");

        mImageUri = getIntent().getData();
        if (mImageUri != null && !TextUtils.isEmpty(mImageUri.toString())) {
            Bitmap bmp = ImageUtils.getThumb(this, mImageUri, 800, 1280);
            mPhoto.setImageBitmap(bmp);
            // PhotoViewAttacher adds pinch and drag zoom to mPhoto, and CENTER_INSIDE fits the
            // whole image inside the view.
            mPhotoViewAttacher = new PhotoViewAttacher(mPhoto);
            mPhotoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            showToast("出错了，照片无效");
            finish();
        }
    }

    @ClickResponder(idStr = "confirm")
    protected void onConfirmBtnClicked(View v) {

        // Returning getIntent() hands the caller back, as result data, the same Uri it sent.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
