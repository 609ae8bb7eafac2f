/*
 * Connects RegisterUploadLicenseActivity to its layout and views. layoutResource supplies the
 * layout id. bindViewsInternal looks up six clickable views and gives each one it finds a listener
 * that carries both this processor and the activity. It then casts eight more views into the
 * activity's annotated fields. Four ids appear in both steps, so one view can be both a click
 * target and a field, such as the license image.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

public class RegisterUploadLicenseActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.common.login.RegisterUploadLicenseActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	
	@Override
	protected int layoutResource(T target, android.content.Context context) {
		return me.garsavio.GarsavioDoctorClient.R.layout.activity_regist_upload_license;
	}
	
	@Override
	protected void bindViewsInternal(T target) {
		// The array order matters, because index i is paired with one listener below. 0 is the
		// demo preview group, 1 the license image, 2 and 3 the two demo thumbnails, 4 submit and 5
		// previous step. Reordering these entries would attach handlers to the wrong views.
		final View vClickResponders[] = {
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_license_demo_vg, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_img, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_demo, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_demo_right, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_upload_submit, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.regist_upload_previous_step, null)
	};
		// Each listener is attached only when its view was found, so a missing id silently leaves
		// that view without a handler.
		if(vClickResponders[0] != null) { vClickResponders[0].setOnClickListener(new PreviewClickListener(this, target)); }
		if(vClickResponders[1] != null) { vClickResponders[1].setOnClickListener(new LicenseImageClickListener(this, target)); }
		if(vClickResponders[2] != null) { vClickResponders[2].setOnClickListener(new LicenseDemo1ClickListener(this, target)); }
		if(vClickResponders[3] != null) { vClickResponders[3].setOnClickListener(new LicenseDemo2ClickListener(this, target)); }
		if(vClickResponders[4] != null) { vClickResponders[4].setOnClickListener(new LicenseSubmitClickListener(this, target)); }
		if(vClickResponders[5] != null) { vClickResponders[5].setOnClickListener(new PreviousStepClickListener(this, target)); }
		// Each lookup passes the field's current value as its last argument. A view whose real
		// type differs from the cast makes the cast throw ClassCastException.
		target.mLicenseTitle = (android.widget.TextView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_title, target.mLicenseTitle);
		target.mLicenseTip = (android.widget.TextView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_tip, target.mLicenseTip);
		target.mHeaderLicense = (android.widget.TextView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_head_license_info, target.mHeaderLicense);
		// This is the same id as click responder index 1, so this field and the clickable image
		// are one view.
		target.mJobImageView = (me.garsavio.support.widget.image.WebImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_img, target.mJobImageView);
		target.mImgUploadDemo = (me.garsavio.support.widget.image.WebImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_demo, target.mImgUploadDemo);
		target.mImgUploadDemoRight = (me.garsavio.support.widget.image.WebImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_upload_license_demo_right, target.mImgUploadDemoRight);
		target.mViewGroupDemo = (android.view.ViewGroup)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_license_demo_vg, target.mViewGroupDemo);
		target.mLicensePreviewDemo = (me.garsavio.support.widget.image.WebImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.regist_license_demo, target.mLicensePreviewDemo);
	}
}
