/*
 * Runs a photo-picking flow in which a subclass calls selectPhoto or takePhoto to start a gallery
 * or camera activity. onActivityResult turns the returned data into a file path, can send it
 * through ImageCropActivity first, and then dismisses the dialog and hands the path to a
 * PhotoCompletedCallback. The camera's target file is held in mCameraTempFile and saved across
 * recreation, because the camera result may carry no data. setPhotoCompletedCallback must be
 * called before any result arrives, since the failure and success paths call the callback without
 * a null check.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.ApkInstaller;

public abstract class ChoosePhotoDialogFragment extends DialogFragment{
	protected static final String TITLE = "选择图片";
	protected static final String TAKE_PHOTO_TEXT = "拍照";
	protected static final String SELECT_PHOTO_TEXT = "选择照片";
	private static final String TAKE_PHOTO_ERR = "拍照失败";
	private static final String TAKE_SELECT_ERR = "选择照片失败";
	
    /**
     * Request codes given to the launched activities and matched in onActivityResult to tell
     * gallery, camera and crop results apart.
     */
    private static final int REQCODE_TAKE_PHOTO = 11;
    private static final int REQCODE_GALLERY = 12;
    private static final int REQ_CROP_IMAGE = 13;
    private static final int REQ_CONFIRM_PHOTO = 14;

    private View mTakePhotoBtn;
    private View mCancelBtn;
    private View mSelectPhotoBtn;
	/**
	 * File the camera is told to write into; its path is the fallback when the camera result
	 * carries no URI.
	 */
	private File mCameraTempFile;
	private PhotoCompletedCallback mPhotoCompletedBack;
	private boolean mNeedCrop = false;
	private boolean mNeedConfirm = true;
	/**
	 * Crop aspect values sent to the crop activity as extras "hp3" and "hp4"; the defaults ask for
	 * 3 by 4.
	 */
	private int mScropX = 3;
	private int mScropY = 4;
	
	protected void selectPhoto() {
		ApkInstaller.choosePhoto(this, REQCODE_GALLERY);
	}
	
	public void setNeedCrop(boolean needCrop) {
		this.mNeedCrop = needCrop;
	}
	
	/**
	 * Turns cropping on or off and sets the aspect in one call, e.g. (true, 1, 1) asks the crop
	 * screen for 1 by 1.
	 */
	public void setNeedCrop(boolean needCrop, int scropX, int scropY) {
		this.setNeedCrop(needCrop);
		this.mScropX = scropX;
		this.mScropY = scropY;
	}
	
	/**
	 * Links the callback back to this fragment so onFailed can dismiss it and show a toast; a null
	 * callback throws here.
	 */
	public void setPhotoCompletedCallback(PhotoCompletedCallback callback) {
		this.mPhotoCompletedBack = callback;
		this.mPhotoCompletedBack.setFragment(this);
		
	}
	
	
	/**
	 * Gallery results are converted from the returned URI, so data must not be null there; camera
	 * results use the returned URI if present, otherwise the temp file's path.
	 */
	private void onChoosePhotoResult(int requestCode, Intent data) {
		String photoPath = null;
		if (requestCode == REQCODE_GALLERY) {
			photoPath = ImageUtils.imageUri2Path(getActivity(), data.getData());
		} else if (requestCode == REQCODE_TAKE_PHOTO) {
			if (data == null || data.getData() == null) {
				photoPath = mCameraTempFile.getPath();
			} else
				photoPath = ImageUtils.imageUri2Path(getActivity(), data.getData());
		}

		// A null or empty path from either source is reported as a failure without starting the
		// crop screen.
		if (TextUtils.isEmpty(photoPath)) {
			mPhotoCompletedBack.onFailed();
		} else {
			// With cropping on, the path returns through REQ_CROP_IMAGE as the "image-path" extra
			// and reaches onCropPhotoResult from there.
			if (mNeedCrop) {
				// Extras: image path, confirm crop, crop scale x, crop scale y
				NV.or(this, REQ_CROP_IMAGE, ImageCropActivity.class, 
						"hp1", photoPath,
						"hp2", true,
						"hp3", mScropX,
						"hp4", mScropY,
						"return-data", true);

			} else {
				onCropPhotoResult(photoPath);
			}
		}
	}
	
	/**
	 * The dialog is dismissed before the callback runs, and the Uri argument is always null, so
	 * callbacks only get the file path.
	 */
	private void onConfirmResult(String bmPath) {
			this.dismiss();
			mPhotoCompletedBack.onSuccess(null, bmPath);
	}
	/**
	 * Both the cropped and uncropped routes end here, so the empty-path check covers a crop screen
	 * that returns no path.
	 */
	private void onCropPhotoResult(String bmPath) {
		if (TextUtils.isEmpty(bmPath)) {
			mPhotoCompletedBack.onFailed();
		} else {
			onConfirmResult(bmPath);
		}
	}
	/**
	 * Only RESULT_OK is handled; a cancelled pick or crop is ignored and the dialog stays open.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQCODE_GALLERY || requestCode == REQCODE_TAKE_PHOTO) {
					onChoosePhotoResult(requestCode, data);
			}

			if (requestCode == REQ_CROP_IMAGE) {
				String bmPath = data.getStringExtra("image-path");
				onCropPhotoResult(bmPath);
			} 
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring the temp file lets a camera result that arrives after recreation still find
		// the file the camera wrote.
		if (savedInstanceState != null) {
			mCameraTempFile = (File) savedInstanceState.getSerializable("mCameraTempFile");
		}
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("mCameraTempFile", mCameraTempFile);
	}

	/**
	 * A new temp file is made for each shot; if making it or starting the camera throws, a toast
	 * is shown and no result will arrive.
	 */
	protected void takePhoto() {
		try {
			mCameraTempFile = AppFileUtils.getTempImageFile();
			ApkInstaller.takePhoto(this, REQCODE_TAKE_PHOTO, Uri.fromFile(mCameraTempFile));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), TAKE_PHOTO_ERR, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Default callback that shows the chosen image in an optional ImageView; subclasses can
	 * override the onSuccess methods to take the path themselves.
	 */
	public static class PhotoCompletedCallback {
		ImageView mShowImageView;
		ChoosePhotoDialogFragment mFragment;
		
		public PhotoCompletedCallback() {
			
		}

		public PhotoCompletedCallback(ImageView imageView) {
			this.mShowImageView = imageView;
		}

		/**
		 * Does nothing until setFragment has been called.
		 */
		protected void onFailed() {
			if (mFragment != null) {
				mFragment.dismiss();
				Toast.makeText(mFragment.getActivity(), "出错了，照片无效", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Decodes a thumbnail sized to the view's current width and height; a null bitmap is
		 * treated as failure, and with no ImageView nothing happens.
		 */
		protected void onSuccess(Uri uri, String bmPath) {
			if (mShowImageView != null) {
				Bitmap bm = ImageUtils.getThumb(bmPath, mShowImageView.getWidth(), mShowImageView.getHeight());
				if (bm == null) {
					onFailed();
				} else {
					onSuccess(uri, bmPath, bm);
				}

			}
		}

		/**
		 * The path is stored as the view's tag so later code can read which file was chosen from
		 * the view itself.
		 */
		protected void onSuccess(Uri uri, String bmPath, Bitmap bm) {
			if (mShowImageView != null) {
				mShowImageView.setImageBitmap(bm);
				mShowImageView.setTag(bmPath);
			}
		}
		
		public void setFragment(ChoosePhotoDialogFragment fragment) {
			mFragment = fragment;
		}
	}

}
