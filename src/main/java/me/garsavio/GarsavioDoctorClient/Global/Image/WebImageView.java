/*
 * Turns relative image paths into absolute URLs on the image host, then hands them to the
 * NetImageView loaders. Both setImageURL overrides pass through fixUrl first.
 */
package me.garsavio.GarsavioDoctorClient.Global.Image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Locale;

import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Utility.Image.ImageDownloadCallback;
import me.garsavio.GarsavioDoctorClient.Utility.Image.NetImageView;

public class WebImageView extends NetImageView {
	
	public WebImageView(Context context) {
		super(context);
	}
	
	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public static String fixUrl(String url) {
		url = url == null ? null : new String(url);
		// Null, empty and anything starting with "http" (which includes "https") are returned
		// unchanged. Example: "a.jpg" becomes "/a.jpg", then "/media/a.jpg", then the image host
		// followed by "/media/a.jpg"; "/media/a.jpg" only gains the host.
		if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
			
			if (!url.startsWith("/")) {
				url = String.format(Locale.getDefault(), "/%s", url);
			}
			if (!url.startsWith("/media")) {
				url = String.format(Locale.getDefault(), "/media%s", url);
			}
			url = String.format("%s%s", ServerConfig.getImageHost(), url);
		}
		return url;
	}
	
	@Override
	public void setImageURL(String url, Context context) {
		super.setImageURL(fixUrl(url), false, context);
	}
	
	@Override
	public void setImageURL(String url, boolean needDecrypt, ImageDownloadCallback callback, Context context) {
		super.setImageURL(fixUrl(url), needDecrypt, callback, context);
	}
}
