/*
 * Chat bubble that shows one image. It inflates its own layout holding a WebImageView and a bubble
 * mask, and loads the image through Picasso, using the local file when it exists and the server
 * URL otherwise. It also wires a click that opens the image viewer. ImageLoadCallback retries a
 * failed load once after a delay, and imageUrls feeds the gallery opened by ImageClickListener.
 */
package me.garsavio.chatcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collection;

import me.garsavio.chatcommon.R;
import me.garsavio.support.widget.image.WebImageView;

public class ChatImageLayout extends RelativeLayout {

	LayoutInflater mInflater;

	boolean mIsLeftSide;

	private WebImageView mContentImageView;

	private ImageView mImageMaskView;
	
	/**
	 * Full list passed to the gallery viewer; when it is null or empty, clicks on server images do
	 * nothing.
	 */
	Collection<String> imageUrls;
	
	public static final String TAG_CHAT_IMAGE = "chat_image";
	
	Context ctx;
	public ChatImageLayout(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		this.ctx = ctx;
		// Only stored here; the mask background is set only by setLeftSide.
		mIsLeftSide = getLeftFromAttrs(ctx, attrs);
		mInflater = LayoutInflater.from(ctx);
		mInflater.inflate(R.layout.group_chat_image_layout, this, true);
		mContentImageView = (WebImageView) this.findViewById(R.id.imageView);
		mImageMaskView = (ImageView) this.findViewById(R.id.problem_item_iv_mask);
	}

	public void setLeftSide(boolean left) {
		mIsLeftSide = left;
		// Left uses the user bubble mask, right uses the doctor one.
		mImageMaskView.setBackgroundResource(mIsLeftSide ? R.drawable.user_image_bubble : R.drawable.doctor_image_bubble);
	}
	

	public void setContent(String localPath, String serverPath) {
		displayImageByUri(mContentImageView, localPath, serverPath);
		setImageOnClickListener(localPath, serverPath, mContentImageView);
	}
	
	public boolean getLeftFromAttrs(Context ctx, AttributeSet attrs) {
		// Reads the same PlayBtn left attribute as AudioPlayButton, defaulting to true.
		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
		int n = typedArray.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.PlayBtn_left) {
				return typedArray.getBoolean(attr, true);
			}
		}
		return true;
	}

	public void displayImageByUri(WebImageView contentImageView, String localPath, String serverPath) {
		File img = new File(localPath);
		boolean exist = img.exists();
		String imgUri = exist ? Uri.fromFile(img).toString() : serverPath;

		contentImageView.setDefaultResourceId(R.drawable.chat_image_default);
		loadImage(contentImageView, imgUri);
	}

	private void loadImage(WebImageView contentImageView, String imgUri) {
		ImageLoadCallback callback = new ImageLoadCallback(this, imgUri, contentImageView);

		Picasso handler = Picasso.with(ctx);
		// Tagged with TAG_CHAT_IMAGE, which the retry also uses. fit() needs the view's measured
		// size, so the load waits for layout.
		handler.load(imgUri)
		.tag(TAG_CHAT_IMAGE)
		.placeholder(R.drawable.chat_image_default)
		.fit()
		.centerCrop()
		.into(contentImageView, callback);
	}

	private void setImageOnClickListener(String localPath, String serverPath, ImageView imageView) {
		
		imageView.setOnClickListener(new ImageClickListener(this, serverPath, localPath));
	}

	public void setImageUrls(Collection<String> urls) {
		this.imageUrls = urls;
	}

}
