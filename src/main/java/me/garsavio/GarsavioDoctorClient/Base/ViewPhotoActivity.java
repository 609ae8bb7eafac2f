/*
 * Shows one photo in a scalable view. The path, the URL and the decryption flag come from the
 * intent extras "c1", "c2" and "cb". A local path, when given, is decoded straight into the view.
 * Otherwise the remote URL is downloaded, with optional decryption, behind a loading dialog. This
 * activity is the download callback: imageDownloaded posts a ShowBitmapRunnable through a
 * SafeHandler after a 500 ms delay.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Image.ImageDownloadCallback;
import me.garsavio.GarsavioDoctorClient.Utility.Image.WebImageScalableView;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.view_photo_view)
public class ViewPhotoActivity extends CYDoctorActivity implements ImageDownloadCallback {

	@IntentArgs(key = "c1")
	private String mLocalPath = null;
	@IntentArgs(key = "c2")
	private String mRemoteURL = null;
	@IntentArgs(key = "cb")
	private boolean mNeedDecrypt = false;
	@ViewBinding(idStr = "image_view")
	WebImageScalableView mImageView;

	@Override
	public boolean confirmIsValid(String method) {
		return true;
	}

	@Override
	public void imageDownloaded(Bitmap bitmap, String url) {
		SafeHandler handler = new SafeHandler(this);
		handler.postDelayed(new ShowBitmapRunnable(this, bitmap), 500);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle(getString(R.string.view_image));
		// The local file wins when both a path and a URL are given; with neither, the view stays
		// empty.
		if (!TextUtils.isEmpty(mLocalPath)) {
			mImageView.setImageBitmap(BitmapFactory.decodeFile(mLocalPath));
		} else if (!TextUtils.isEmpty(mRemoteURL)) {
			showDialog(R.string.downloading_image, "loading");
			mImageView.setImageURL(mRemoteURL, mNeedDecrypt, this, this);
		}
	}
	
}
