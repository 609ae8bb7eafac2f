/*
 * Drives an image pick in stages that all return through onActivityResult. The chooser list starts
 * the camera or the gallery. A single image then goes through onPicked to the crop screen, the
 * confirm screen or straight to delivery, and deliver closes the fragment and calls the Callback.
 * mPicking keeps the fragment alive, with its dialog hidden, while an outside activity works; the
 * camera file survives recreation through the saved state. Any answer other than RESULT_OK ends
 * the flow.
 */
package me.garsavio.support.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ConfirmPhotoActivity;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;

/**
 * Offers "take photo" / "pick from gallery". A picked image may go through the crop screen
 * (setNeedCrop) or the confirm screen (setNeedConfirm, default on) before the callback gets it:
 * onPickMultiImageSuccess when setAllowMultiple(true) (at most setMaxPickSize images), else
 * onSuccess.
 */
public class PickImageDialog extends DialogFragment {
    /**
     * The four codes must differ, because onActivityResult tells the stages apart only by them.
     */
    private static final int REQ_TAKE_PHOTO = 21;
    private static final int REQ_GALLERY = 22;
    private static final int REQ_CROP = 23;
    private static final int REQ_CONFIRM = 24;

    private boolean mAllowMultiple;
    /**
     * Integer.MAX_VALUE means no cap; a cap of 1 or less also makes the gallery pick single.
     */
    private int mMaxPickSize = Integer.MAX_VALUE;
    /**
     * On by default, so a single picked image goes through ConfirmPhotoActivity unless cropping is
     * on or this is turned off.
     */
    private boolean mNeedConfirm = true;
    private boolean mNeedCrop;
    /**
     * 1:1 is the crop aspect until setNeedCrop changes it.
     */
    private int mCropX = 1;
    private int mCropY = 1;
    private File mCameraTempFile;
    /**
     * Starts as a Callback whose methods do nothing, so results are dropped until setCallback is
     * called; with null, deliver returns right after closing.
     */
    private Callback mCallback = new Callback();
    /**
     * Set once the camera or gallery has been launched; from then on onDismiss keeps the fragment
     * and onStart hides the dialog.
     */
    private boolean mPicking;

    public PickImageDialog setAllowMultiple(boolean allowMultiple) {
        mAllowMultiple = allowMultiple;
        return this;
    }

    public PickImageDialog setMaxPickSize(int maxPickSize) {
        mMaxPickSize = maxPickSize;
        return this;
    }

    public PickImageDialog setNeedConfirm(boolean needConfirm) {
        mNeedConfirm = needConfirm;
        return this;
    }

    /** Crop to the aspect cropX:cropY before the image is handed on. */
    public PickImageDialog setNeedCrop(boolean needCrop, int cropX, int cropY) {
        mNeedCrop = needCrop;
        mCropX = cropX;
        mCropY = cropY;
        return this;
    }

    public PickImageDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored so that a camera answer after recreation still finds its file.
            mCameraTempFile = (File) savedInstanceState.getSerializable("mCameraTempFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mCameraTempFile", mCameraTempFile);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new PickImageClickListener(this)).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the camera or gallery, the chooser stays closed until the answer is in.
        if (mPicking) getDialog().hide();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A chosen item closes the chooser; this fragment stays to get the picker's answer.
        if (!mPicking) super.onDismiss(dialog);
    }

    void takePhoto(Fragment from, Context context) {
        try {
            mCameraTempFile = AppFileUtils.getTempImageFile();
            ApkInstaller.takePhoto(from, REQ_TAKE_PHOTO, Uri.fromFile(mCameraTempFile));
            // mPicking is set only after the launch call returns, so a failed launch leaves the
            // chooser working as usual.
            mPicking = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "拍照失败", Toast.LENGTH_SHORT).show();
        }
    }

    void pickImageFromGallery(Fragment from) {
        // Multi-select is used only when it can yield more than one image; allowMultiple with a
        // cap of 1 uses the single picker.
        if (mAllowMultiple && mMaxPickSize > 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // With EXTRA_ALLOW_MULTIPLE the picker may return several images as ClipData, which
            // onActivityResult reads.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            from.startActivityForResult(intent, REQ_GALLERY);
        } else {
            ApkInstaller.choosePhoto(from, REQ_GALLERY);
        }
        mPicking = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel at any stage (camera, gallery, crop or confirm) closes the fragment without
        // calling back.
        if (resultCode != Activity.RESULT_OK) {
            dismissAllowingStateLoss();
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO) {
            // The temp file takes priority over any Uri in data; that Uri is used only when no
            // file was made.
            if (mCameraTempFile != null) onPicked(Uri.fromFile(mCameraTempFile));
            else if (data != null && data.getData() != null) onPicked(data.getData());
        } else if (requestCode == REQ_GALLERY && data != null) {
            List<Uri> uris = new ArrayList<Uri>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Stops at mMaxPickSize: with a cap of 3 and five images chosen, only the first
                // three are kept.
                for (int i = 0; i < clip.getItemCount() && uris.size() < mMaxPickSize; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Several images go straight to the callback and skip crop and confirm. A single
            // image, even in multi mode, goes through onPicked, and in multi mode the callback
            // then gets a list of one.
            if (uris.size() > 1) {
                deliver(uris);
            } else if (uris.size() == 1) {
                onPicked(uris.get(0));
            }
        } else if (requestCode == REQ_CROP && data != null) {
            String path = data.getStringExtra("image-path");
            // The cropped file's path is wrapped as a file Uri; an empty path delivers nothing.
            if (!TextUtils.isEmpty(path)) deliver(Collections.singletonList(Uri.fromFile(new File(path))));
        } else if (requestCode == REQ_CONFIRM && data != null && data.getData() != null) {
            // The confirm screen returns the accepted image as its data Uri.
            deliver(Collections.singletonList(data.getData()));
        }
    }

    private void onPicked(Uri uri) {
        // Crop takes priority over confirm, and the cropped result is delivered with no confirm
        // step.
        if (mNeedCrop) {
            // The crop screen needs a file path, so the Uri is resolved first; a Uri with no path
            // stops here after a toast.
            String path = ImageUtils.imageUri2Path(getActivity(), uri);
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(getActivity(), "出错了，照片无效", Toast.LENGTH_SHORT).show();
                return;
            }
            NV.or(this, REQ_CROP, ImageCropActivity.class, "hp1", path, "hp2", true, "hp3", mCropX, "hp4", mCropY);
        } else if (mNeedConfirm) {
            Intent intent = new Intent(getActivity(), ConfirmPhotoActivity.class);
            intent.setData(uri);
            startActivityForResult(intent, REQ_CONFIRM);
        } else {
            deliver(Collections.singletonList(uri));
        }
    }

    private void deliver(List<Uri> uris) {
        // isAdded guards against dismissing a fragment that is no longer attached.
        if (isAdded()) dismissAllowingStateLoss();
        if (mCallback == null) return;
        // uris is never empty here, because every caller passes at least one entry, so get(0)
        // always has an element.
        if (mAllowMultiple) mCallback.onPickMultiImageSuccess(uris);
        else mCallback.onSuccess(uris.get(0));
    }

    /** What to do with the picked image(s); override the method that fits setAllowMultiple. */
    public static class Callback {
        /**
         * Both defaults are empty, so a subclass overrides only the method it needs.
         */
        protected void onSuccess(Uri uri) {
        }

        protected void onPickMultiImageSuccess(List<Uri> imageUris) {
        }
    }

    /**
     * Adds nothing to Callback.
     */
    public static class PickImageCallback extends Callback {
    }
}
