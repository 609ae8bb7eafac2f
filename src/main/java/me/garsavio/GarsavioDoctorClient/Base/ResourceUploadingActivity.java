/*
 * Base activity that runs a file upload on a background thread while showing a cancelable progress
 * dialog. Subclasses supply the files through getNextFileForUploading and receive cancel and
 * completion callbacks.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.content.DialogInterface;
import android.util.Pair;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.GarsavioDoctorClient.Global.Image.ImageUploader;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;

public abstract class ResourceUploadingActivity extends CYDoctorNetworkActivity {
	private DialogInterface.OnCancelListener mCancelUploadingListener = new CancelUploadListener(
			this);
	int mUploadFailedTimes = 0;
	String mUploadPath = "/files/upload/";
	Thread mUploadThread = null;
	final ImageUploader mUploader = new ImageUploader();
	boolean mIsUploading = false;
	boolean mIsUploadCanceled = false;

	/**
	 * Runs under the same lock as isUploading. It interrupts the thread only if it is still alive,
	 * drops the reference, and leaves the canceled flag set.
	 */
	final synchronized void cancelUpload() {
		mIsUploadCanceled = true;
		if (mUploadThread != null && mUploadThread.isAlive()) {
			mUploadThread.interrupt();
		}
		mIsUploading = false;
		mUploadThread = null;
	}

	protected void beginUpload() {
		// A call made while an upload is flagged as running is ignored.
		if (mIsUploading) {
			return;
		}
		// Stops and clears any earlier thread before the dialog and the new thread are created.
		cancelUpload();
		showDialog(new ProgressDialogFragment().setTitle(getString(R.string.uploading_hint))
				.setOnCancelListener(mCancelUploadingListener), "uploading");
		mUploadThread = new Thread(new UploadRunnable(this));
		mUploadThread.start();
	}

	protected abstract Pair<String, Integer> getNextFileForUploading();

	protected synchronized boolean isUploading() {
		return mIsUploading;
	}

	@Override
	public void retryLoadingList() {
	}

	/**
	 * Replaces the default "/files/upload/" path.
	 */
	protected void setUploadPath(String path) {
		mUploadPath = path;
	}

	protected abstract void uploadCanceled();

	protected abstract void uploadCompleted(boolean success);

	protected abstract void uploadCompleted(String oldURL, String newURL);
}
