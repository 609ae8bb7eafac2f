/*
 * Connects RegisterUploadLicensePicActivity to its layout. It binds the upload button to
 * UploadClickListener and the picture view to mPicView. parseExtrasInternal copies the "d1" extra,
 * which RegisterUploadLicenseActivity sends, into mPicUrl.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

public class RegisterUploadLicensePicActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.common.login.RegisterUploadLicensePicActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	
	@Override
	protected int layoutResource(T target, android.content.Context context) {
		return me.garsavio.GarsavioDoctorClient.R.layout.activity_upload_license_pic;
	}
	
	@Override
	protected void bindViewsInternal(T target) {
		final View vClickResponders[] = {
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.upload_license_pic_btn, null)
	};
		if(vClickResponders[0] != null) { vClickResponders[0].setOnClickListener(new UploadClickListener(this, target)); }
		target.mPicView = (me.garsavio.support.widget.image.WebImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.upload_pic_iv, target.mPicView);
	}
	
	@Override
	protected void parseExtrasInternal(T target, android.os.Bundle bundle) {
		if(bundle != null){
		// The current mPicUrl is the default, so a bundle without "d1" leaves the field unchanged.
		target.mPicUrl = bundle.getString("d1", target.mPicUrl);
		}
	}
}
