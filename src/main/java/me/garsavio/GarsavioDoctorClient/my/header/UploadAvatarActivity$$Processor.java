/*
 * Binds the views and launch extras of UploadAvatarActivity. layoutResource gives the layout.
 * bindViewsInternal attaches UploadAvatarClickListener to the upload button and fills the view
 * fields. parseExtrasInternal copies the PortraitInfo under "d1" and the "cannot_back" flag.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class UploadAvatarActivity$$Processor <T extends UploadAvatarActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		return R.layout.activity_upload_avatar;
	}

	@Override
	protected void bindViewsInternal(T t) {
		{
			// Here getView gets null instead of a field value. If no view is found, the button
			// simply gets no listener.
			View view = getView(t, R.id.upload_avatar_btn_upload, null);
			if (view != null) view.setOnClickListener(new UploadAvatarClickListener(this, t));
		}
		t.mAvatarView = (WebImageView)getView(
			t, R.id.upload_avatar_iv,
			t.mAvatarView);
		t.mStatusLayout = (ViewGroup)getView(
			t, R.id.upload_avatar_layout_status,
			t.mStatusLayout);
		t.mStatusView = (TextView)getView(
			t, R.id.upload_avatar_tv_status,
			t.mStatusView);
		t.mMsgView = (TextView)getView(
			t, R.id.upload_avatar_tv_msg,
			t.mMsgView);
		t.mUploadBtn = (Button)getView(
			t, R.id.upload_avatar_btn_upload,
			t.mUploadBtn);
	}

	@Override
	protected void parseExtrasInternal(T t, Bundle bundle) {
		if (bundle != null) {
			if(bundle.containsKey("d1")) {
				t.mPortraitInfo = (me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus.PortraitInfo)bundle.get("d1" );
			}
			// getBoolean falls back to the field's current value (true by default) when the key is
			// absent, so only an explicit value under "cannot_back" changes mCanGoBack.
			t.mCanGoBack = bundle.getBoolean("cannot_back", t.mCanGoBack);
		}
	}
}
