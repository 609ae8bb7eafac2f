/*
 * Runs a pick-photo flow for subclasses. takePhoto or selectPhoto starts an outside activity with
 * a request code, and onActivityResult routes the answer by that code. onChoosePhotoResult turns
 * the answer into a file path, then either starts the crop screen or finishes at once; a crop
 * answer ends in onCropPhotoResult. The PhotoCallback set through setPhotoCompletedCallback gets
 * success or failure and holds a link back to this fragment.
 */
package me.garsavio.support.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;

/**
 * Subclasses build the dialog and call selectPhoto or takePhoto. The result comes back through
 * onActivityResult (through the crop screen when setNeedCrop) and ends in the PhotoCallback.
 */
public abstract class ChoosePhotoDialogFragment extends DialogFragment {
    /**
     * Labels for the title and buttons, shared by the subclasses.
     */
    protected static final String TITLE = "选择图片";
    protected static final String TAKE_PHOTO_TEXT = "拍照";
    protected static final String SELECT_PHOTO_TEXT = "选择照片";
    private static final String TAKE_PHOTO_ERR = "拍照失败";

    /**
     * The three request codes must differ, because onActivityResult tells the camera, gallery and
     * crop answers apart by these codes alone.
     */
    private static final int REQCODE_TAKE_PHOTO = 11;
    private static final int REQCODE_GALLERY = 12;
    private static final int REQ_CROP_IMAGE = 13;

    /**
     * The file the camera is asked to write to; the saved state keeps it across recreation, so the
     * path is still known when the answer comes.
     */
    private File mCameraTempFile;
    private PhotoCallback mPhotoCompletedBack;
    private boolean mNeedCrop = false;
    /** The default crop aspect is 3:4. */
    private int mScropX = 3;
    private int mScropY = 4;

    protected void selectPhoto() {
        // The answer arrives in onActivityResult with REQCODE_GALLERY.
        ApkInstaller.choosePhoto(this, REQCODE_GALLERY);
    }

    public void setNeedCrop(boolean needCrop) {
        // Only switches cropping on or off; the aspect keeps its previous value, 3:4 unless it was
        // changed.
        this.mNeedCrop = needCrop;
    }

    /** scropX:scropY is the crop aspect, used only when needCrop is true. */
    public void setNeedCrop(boolean needCrop, int scropX, int scropY) {
        this.setNeedCrop(needCrop);
        this.mScropX = scropX;
        this.mScropY = scropY;
    }

    /** The callback must be non-null. It receives this fragment so that onFailed can dismiss it. */
    public void setPhotoCompletedCallback(PhotoCallback callback) {
        this.mPhotoCompletedBack = callback;
        // This link lets PhotoCallback.onFailed close this fragment and show its toast through the
        // fragment's activity.
        this.mPhotoCompletedBack.setFragment(this);
    }

    private void onChoosePhotoResult(int requestCode, Intent data) {
        String photoPath = null;
        if (requestCode == REQCODE_GALLERY) {
            // A missing Intent leaves photoPath null, which is reported as a failure below.
            if (data != null) photoPath = ImageUtils.imageUri2Path(getActivity(), data.getData());
        } else if (requestCode == REQCODE_TAKE_PHOTO) {
            // A camera app that wrote to the output Uri may return no data; the photo is then in
            // mCameraTempFile.
            if (data == null || data.getData() == null) {
                photoPath = mCameraTempFile == null ? null : mCameraTempFile.getPath();
            } else
                photoPath = ImageUtils.imageUri2Path(getActivity(), data.getData());
        }

        // A null or empty path from either source goes to onFailed, which closes the dialog and
        // shows a toast.
        if (TextUtils.isEmpty(photoPath)) {
            mPhotoCompletedBack.onFailed();
        } else if (mNeedCrop) {
            // The crop answer comes back through onActivityResult under REQ_CROP_IMAGE, where the
            // "image-path" extra gives its path; the aspect values sent are mScropX and mScropY, 3
            // and 4 by default.
            NV.or(this, REQ_CROP_IMAGE, ImageCropActivity.class,
                    "hp1", photoPath,
                    "hp2", true,
                    "hp3", mScropX,
                    "hp4", mScropY,
                    "return-data", true);
        } else {
            // Without cropping, the chosen path is already the final one.
            onCropPhotoResult(photoPath);
        }
    }

    /** The dialog is dismissed before the callback runs. The callback always gets a null Uri. */
    private void onCropPhotoResult(String bmPath) {
        // A crop answer that lacks the "image-path" extra arrives here as null and counts as a
        // failure.
        if (TextUtils.isEmpty(bmPath)) {
            mPhotoCompletedBack.onFailed();
        } else {
            this.dismissAllowingStateLoss();
            mPhotoCompletedBack.onSuccess(null, bmPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the dialog stays open.
        if (resultCode == Activity.RESULT_OK && mPhotoCompletedBack != null) {
            if (requestCode == REQCODE_GALLERY || requestCode == REQCODE_TAKE_PHOTO) {
                onChoosePhotoResult(requestCode, data);
            } else if (requestCode == REQ_CROP_IMAGE && data != null) {
                onCropPhotoResult(data.getStringExtra("image-path"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the camera app runs.
        if (savedInstanceState != null) {
            // The camera file is restored so onChoosePhotoResult can still read it when the camera
            // returns no data.
            mCameraTempFile = (File) savedInstanceState.getSerializable("mCameraTempFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it fits in the Bundle directly; a null value is stored as null.
        outState.putSerializable("mCameraTempFile", mCameraTempFile);
    }

    protected void takePhoto() {
        try {
            // A new temp file is made for each capture, and it must be set before the camera
            // starts, because the result path is read from it.
            mCameraTempFile = AppFileUtils.getTempImageFile();
            ApkInstaller.takePhoto(this, REQCODE_TAKE_PHOTO, Uri.fromFile(mCameraTempFile));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), TAKE_PHOTO_ERR, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the chosen photo (thumbnail sized to the view, path as the view's tag) in the given
     * ImageView, if any.
     */
    public static class PhotoCallback {
        /**
         * Set by the constructor; when it is null, results are neither shown nor checked.
         */
        ImageView mShowImageView;
        /**
         * Set by setPhotoCompletedCallback and null until then, so onFailed does nothing before
         * that call.
         */
        ChoosePhotoDialogFragment mFragment;

        public PhotoCallback() {
        }

        public PhotoCallback(ImageView imageView) {
            this.mShowImageView = imageView;
        }

        protected void onFailed() {
            if (mFragment != null) {
                mFragment.dismissAllowingStateLoss();
                Toast.makeText(mFragment.getActivity(), "出错了，照片无效", Toast.LENGTH_SHORT).show();
            }
        }

        /** A null bitmap is treated as failure. Without an ImageView nothing happens. */
        protected void onSuccess(Uri uri, String bmPath) {
            if (mShowImageView != null) {
                // The thumbnail is sized from the view's current size, so the view should already
                // be laid out; a 200x150 view passes 200 and 150 to getThumb.
                Bitmap bm = ImageUtils.getThumb(bmPath, mShowImageView.getWidth(), mShowImageView.getHeight());
                if (bm == null) {
                    onFailed();
                } else {
                    // Overriding the three-argument form changes what is done with the bitmap
                    // while keeping the null check.
                    onSuccess(uri, bmPath, bm);
                }
            }
        }

        protected void onSuccess(Uri uri, String bmPath, Bitmap bm) {
            if (mShowImageView != null) {
                mShowImageView.setImageBitmap(bm);
                // The path is stored as the view's tag, so code holding the view can read back
                // which file is shown.
                mShowImageView.setTag(bmPath);
            }
        }

        public void setFragment(ChoosePhotoDialogFragment fragment) {
            mFragment = fragment;
        }
    }

    /**
     * Adds nothing to PhotoCallback except that it requires an ImageView.
     */
    public static class ShowImageCallback extends PhotoCallback {
        public ShowImageCallback(ImageView imageView) {
            super(imageView);
        }
    }

    /**
     * Likewise only requires an ImageView; it behaves exactly as PhotoCallback does.
     */
    public static class PhotoChosenCallback extends PhotoCallback {
        public PhotoChosenCallback(ImageView imageView) {
            super(imageView);
        }
    }
}
