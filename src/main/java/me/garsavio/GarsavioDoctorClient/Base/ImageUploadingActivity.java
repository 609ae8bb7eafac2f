/*
 * Tracks a list of image slots for an uploading activity and feeds them to the upload loop of
 * ResourceUploadingActivity. Each slot is a pair of a local file path and the URL the server gave
 * back. changeImage picks a slot and opens the camera or the gallery, and onActivityResult turns
 * the result into a path, cropping first if isNeedCrop asks for it. The path then lands in the
 * slot through imageChosen. During upload, getNextFileForUploading walks the slots with the shared
 * mCurrentIndex and uploadCompleted records each returned URL. The slots, the index and the camera
 * URI are saved and restored across activity recreation.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.SimpleCropImage.ImageCropActivity;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.ApkInstaller;

public abstract class ImageUploadingActivity extends ResourceUploadingActivity {
	
	private static final String KEY_PHOTO_URI = "photo_uri";
	private static final String KEY_CURRENT_INDEX = "current_index";
	private static final String KEY_FILE_PATHS = "file_paths";
	private static final String KEY_FILE_URLS = "file_urls";
	/**
	 * Request code for the crop screen, kept apart from 48 (camera) and 49 (gallery) so
	 * onActivityResult can tell the three results apart.
	 */
	private static final int CROP_RESULT = 4930;
	/**
	 * Position in the list is the slot index; first is the local path, second is the uploaded URL,
	 * and ("", "") fills skipped slots.
	 */
	private ArrayList<Pair<String, String>> mFileManager = new ArrayList<Pair<String, String>>();
	/**
	 * Serves two roles: the slot being replaced while picking an image, and the upload cursor
	 * after beginUpload resets it.
	 */
	private int mCurrentIndex = 0;
	/**
	 * Output file handed to the camera; kept because the camera result may carry no data URI, and
	 * saved in the instance state so it survives recreation.
	 */
	private Uri mPhotoUri = null;
	
	private void finishAddImage(Uri uri) {
		String path = me.garsavio.Common.utils.ImageUtils.imageUri2Path(this, uri);
		// An unresolvable URI stores nothing and only shows a toast.
		if (TextUtils.isEmpty(path)) {
			showToast("打开文件失败");
			return;
		}
		if (isNeedCrop(mCurrentIndex)) {
			// The cropped file comes back under CROP_RESULT in the "image-path" extra.
			me.garsavio.G7Annotation.navigation.ActivityNavigator.or(this, CROP_RESULT,
					ImageCropActivity.class, "hp1", path, "hp2", true, "hp3", 4,
					"hp4", 4);
		} else {
			imageChosen(mCurrentIndex, path);
		}
	}
	
	final void selectPhoto() {
        try {
        	// Request code 49 routes the result to the gallery branch of onActivityResult; on an
        	// exception no picker opens and nothing changes.
        	ApkInstaller.choosePhoto(this, 49);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    final void takePhoto() {
    	// Cleared first so that a failed temp-file creation leaves null, and the result handler
    	// reports failure instead of reusing an older photo.
    	mPhotoUri = null;
        try {
        	mPhotoUri = Uri.fromFile(AppFileUtils.getTempImageFile());
        	me.garsavio.Common.utils.PhoneUtils.takePhoto(this, 48, mPhotoUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	public void beginUpload() {
		// Restart the scan from the first slot so every slot that still lacks a URL is uploaded.
		mCurrentIndex = 0;
		super.beginUpload();
	}
	
	protected void changeImage(int index) {
		mCurrentIndex = index;
		// Dialog 336 is the image-source chooser built in onCreateDialog.
		if (GarsavioDoctorApp.HasCamera) {
			showDialog(336);
		} else {
			selectPhoto();
		}
	}
	
	public String getLocalPathForIndex(int index) {
		return (index >= 0 && index < mFileManager.size()) ? mFileManager.get(index).first : null;
	}

	@Override
	protected Pair<String, Integer> getNextFileForUploading() {
		// Advances the shared cursor past slots that already have a URL or have no path, but
		// returns the current slot without moving past it. The same slot comes back until
		// uploadCompleted fills its URL. Example: [("a",""),("","u"),("b","")] yields "a", then
		// after "a" completes the scan skips indexes 0 and 1 and yields "b".
		while(mCurrentIndex < mFileManager.size()) {
			Pair<String, String> pair = mFileManager.get(mCurrentIndex);
			// skip entries that are already uploaded or have no local file
			if (!TextUtils.isEmpty((String) pair.second) || TextUtils.isEmpty((String) pair.first)) {
				++ mCurrentIndex;
				continue;
			}
			return new Pair<String, Integer>((String) pair.first, 67);
		}
		// Null tells the upload loop nothing is left.
		return null;
	}
	
	public String getURLForIndex(int index) {
		return (index >= 0 && index < mFileManager.size()) ? mFileManager.get(index).second : null;
	}
	
	protected void imageChosen(int index, String path) {
		// Negative indexes are ignored; an index past the end is padded with blank slots. Example:
		// size 1, index 3 adds two ("", "") pairs, then the path at 3. The URL is reset to "" so a
		// replaced image is uploaded again.
		if (index >= 0) {
			if (index >= mFileManager.size()) {
				int x = index - mFileManager.size();
				for(int i = 0; i < x; ++i) {
					mFileManager.add(new Pair<String, String>("", ""));
				}
				mFileManager.add(new Pair<String, String>(path, ""));
			} else {
				mFileManager.set(index, new Pair<String, String>(path, ""));
			}
		}
	}

	/**
	 * Subclasses return true for slots whose image must go through the crop screen first.
	 */
	protected boolean isNeedCrop(int index) {
		return false;
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent i) {
		super.onActivityResult(reqCode, resultCode, i);
		if (resultCode == RESULT_OK) {
			switch(reqCode) {
			case 49:
			case 48:
				// The gallery returns the picked URI as data; the camera wrote to mPhotoUri and
				// may return no intent or no data, so that URI is the fallback.
				Uri uri = (i != null) ? i.getData() : mPhotoUri;

				if (uri == null) {
					uri = mPhotoUri;
				}
				if (uri == null || uri == Uri.EMPTY || uri.equals(Uri.EMPTY)) {
					showToast(R.string.save_image_fail);
					break;
				}
				finishAddImage(uri);
				break;
			case CROP_RESULT:
				// The crop result goes into mCurrentIndex, which still holds the slot chosen in
				// changeImage.
				String path = i.getExtras().getString("image-path");
				if (TextUtils.isEmpty(path)) {
					showToast(R.string.save_image_fail);
				} else {
					imageChosen(mCurrentIndex, path);
				}
				break;
			}
		}
	}
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mPhotoUri = (Uri) savedInstanceState.getParcelable(KEY_PHOTO_URI);
			mCurrentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX, 0);
			ArrayList<String> paths = savedInstanceState.getStringArrayList(KEY_FILE_PATHS);
			ArrayList<String> urls = savedInstanceState.getStringArrayList(KEY_FILE_URLS);
			// The slots are rebuilt only when both lists exist and have equal length, so paths and
			// URLs stay paired by index.
			if (paths != null && urls != null && paths.size() == urls.size()) {
				mFileManager.clear();
				for (int k = 0; k < paths.size(); ++k) {
					mFileManager.add(new Pair<String, String>(paths.get(k), urls.get(k)));
				}
			}
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		case 336:
			dialog = new AlertDialog.Builder(this)
				.setTitle("请选择图片来源")
				.setItems(getResources().getStringArray(R.array.image_select_items), new ImageSourceListener(this))
				.setCancelable(true)
				.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_PHOTO_URI, mPhotoUri);
		outState.putInt(KEY_CURRENT_INDEX, mCurrentIndex);
		// Stored as two parallel string lists because a Bundle has no entry for a list of Pair.
		ArrayList<String> paths = new ArrayList<String>();
		ArrayList<String> urls = new ArrayList<String>();
		for (Pair<String, String> pair : mFileManager) {
			paths.add(pair.first);
			urls.add(pair.second);
		}
		outState.putStringArrayList(KEY_FILE_PATHS, paths);
		outState.putStringArrayList(KEY_FILE_URLS, urls);
	}
	/**
	 * Pads like imageChosen but leaves the path empty, so getNextFileForUploading treats this slot
	 * as already uploaded.
	 */
	protected void setURLForIndex(int index, String url) {
		if (index >= 0) {
			if (index >= mFileManager.size()) {
				int x = index - mFileManager.size();
				for(int i = 0; i < x; ++i) {
					mFileManager.add(new Pair<String, String>("", ""));
				}
				mFileManager.add(new Pair<String, String>("", url));
			} else {
				mFileManager.set(index, new Pair<String, String>("", url));
			}
		}
	}
	
	public void showError() {
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		((TextView)findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
		// Tapping the empty view hands the retry to RetryClickListener.
		findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
	}
	
	@Override
	protected void uploadCompleted(String oldURL, String newURL) {
		int i = 0;
		// Finds the first slot whose local path equals oldURL, ignoring case; if none matches,
		// nothing changes.
		for(i = 0; i < mFileManager.size(); ++i) {
			Pair<String, String> pair = mFileManager.get(i);
			if (pair.first.equalsIgnoreCase(oldURL)) {
				break;
			}
		}
		if (i < mFileManager.size()) {
			mFileManager.set(i, new Pair<String, String>(oldURL, newURL));
		}
	}
}
