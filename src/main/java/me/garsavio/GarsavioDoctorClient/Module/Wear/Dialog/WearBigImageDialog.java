/*
 * Full-screen dialog that shows one web image with a close icon. The constructor's url is also
 * stored in the arguments and read back in onCreate, so a dialog the framework rebuilds through
 * the empty constructor still has it. onCreateView binds the annotated views, shows a default
 * thumbnail and loads the url only when it is non-empty. onActivityCreated then stretches the
 * window to fill its parent.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.image.WebImageViewFitX;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class WearBigImageDialog extends DialogFragment{

	@ViewBinding(id = R.id.wear_detail_imageview_big)
	WebImageViewFitX mBigImage;
	@ViewBinding(id = R.id.wear_detail_imageview_close)
	ImageView mCloseIcon;
	
	String imageUrl;
	
	/**
	 * Used by the framework when it re-creates the dialog; the url comes back from the arguments.
	 */
	public WearBigImageDialog() {
	}
	
	public WearBigImageDialog(String url) {
		imageUrl = url;
		Bundle args = new Bundle();
		args.putString("image_url", url);
		setArguments(args);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is done here rather than in onCreate because the dialog's window exists only once
		// the dialog has been created.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			imageUrl = getArguments().getString("image_url");
		}
		setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme);
		setCancelable(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wear_big_image, null);
		// Binding must happen before the listener and image calls below, which use the bound
		// fields.
		ViewBinder.bindView(rootView, this);
		mCloseIcon.setOnClickListener(new CloseClickListener(this));
		
		mBigImage.setDefaultResourceId(R.drawable.default_thumb);
		if (!TextUtils.isEmpty(imageUrl)) {
			mBigImage.setImageURL(imageUrl, getActivity());
		}
		
		return rootView;
	}

}
