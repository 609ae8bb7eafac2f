package me.garsavio.GarsavioDoctorClient.Base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Image.ImageDownloadCallback;
import me.garsavio.GarsavioDoctorClient.Utility.Image.WebImageScalableView;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.Common.handler.OperationHandler;
import me.garsavio.G7Annotation.annotation.ActivityLayout;
import me.garsavio.G7Annotation.annotation.ExtraField;
import me.garsavio.G7Annotation.annotation.ViewInject;

@ActivityLayout(id = R.layout.view_photo_view)
public class ViewPhotoActivity extends CYDoctorActivity implements ImageDownloadCallback {

	@ExtraField(key = "c1")
	private String mLocalPath = null;
	@ExtraField(key = "c2")
	private String mRemoteURL = null;
	@ExtraField(key = "cb")
	private boolean mNeedDecrypt = false;
	@ViewInject(idStr = "image_view")
	WebImageScalableView mImageView;

	@Override
	public boolean confirmIsValid(String method) {
		return true;
	}

	@Override
	public void imageDownloaded(Bitmap bitmap, String url) {
		OperationHandler handler = new OperationHandler(this);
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
		if (!TextUtils.isEmpty(mLocalPath)) {
			mImageView.setImageBitmap(BitmapFactory.decodeFile(mLocalPath));
		} else if (!TextUtils.isEmpty(mRemoteURL)) {
			showDialog(R.string.downloading_image, "loading");
			mImageView.setImageURL(mRemoteURL, mNeedDecrypt, this, this);
		}
	}
	
}
