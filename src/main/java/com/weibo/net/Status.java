/*
 * Posts a Weibo status, text alone or with an image. Each method puts the access token and status
 * text into a WeiboParameters bundle and sends it as a POST through Utility.openUrl to an endpoint
 * under Weibo.SERVER.
 */
package com.weibo.net;

import android.content.Context;

public class Status {
  
	public static void updateStatus(Context pContext, String pStatus,
			Oauth2AccessToken pToken) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("access_token", pToken.getToken());
		bundle.add("status", pStatus);
		String url = Weibo.SERVER + "statuses/update.json";
		Utility.openUrl(pContext, url, "POST", bundle);
	}

	public static void updateStatusWithImage(Context pContext,
			String pStatus, byte[] pImageData, Oauth2AccessToken pToken)
			throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("access_token", pToken.getToken());
		bundle.add("status", pStatus);
		String url = Weibo.SERVER + "statuses/upload.json";
		// The image bytes go to openUrl as a separate argument, not in the bundle. Request
		// failures come back as WeiboException.
		Utility.openUrl(pContext, url, "POST", bundle, pImageData);
	}

}
