/*
 * Static holder of server endpoints and URL helpers. getHost and getImageHost return a manual
 * override set by switchHost first, then the test or online host chosen by AppEnvironment, and
 * return null until the matching setter has run. Media helpers turn relative image paths into full
 * URLs and thumbnail names. A query string of device details is built once, cached, and appended
 * to request URLs by HttpHelper.
 */
package me.garsavio.support.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;

import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.support.app.AppEnvironment;

@SuppressLint("DefaultLocale")
public class ServerConfig {
	protected static final String MEDIA_PREFIX = "/media/";

	/**
	 * The format has ten slots: phoneType is filled as model_by_manufacturer, and vendor is left
	 * empty so the vendor value can be appended after it.
	 */
	private static final String STAT_INFO_STR = "app=1&client=DoctorClient"
			+ "&version=%s&platform=android&systemVer=%s&deviceId=%s"
			+ "&imei=%s&mac=%s&secureId=%s&installId=%s"
			+ "&phoneNumber=%s&phoneType=%s_by_%s&vendor=";

	private static String OnlineHost = null, OnlineImageHost = null,
			TestHost = null, TestImageHost = null,
            manualSwitchHost = null, manualSwitchImageHost = null;

    private static String RegisterStatusVerifyHostUrl = null;
	public static String MediaPath = null;

	private static String mLoginUrl = null;

	public static void setOnlineHost(String host) {
		OnlineHost = host;
	}

	public static void setOnlineImageHost(String host) {
		OnlineImageHost = host;
	}

	public static void setLoginUrl(String url) {
		mLoginUrl = url;
	}
	
	public static String getLoginUrl() {
		return mLoginUrl;
	}

	public static final String getHost() {
		if (manualSwitchHost != null) {
			return manualSwitchHost;
		} else if (AppEnvironment.isOnTest()) {
			return TestHost;
		} else {
			return OnlineHost;
		}
	}

	public static final String getImageHost() {
		if (manualSwitchImageHost != null) {
			return manualSwitchImageHost;
		} else if (AppEnvironment.isOnTest()) {
			return TestImageHost;
		} else {
			return OnlineImageHost;
		}
	}

	public static void setTestHost(String host) {
		TestHost = host;

	}

	public static void setTestImageHost(String host) {
		TestImageHost = host;
	}

	/**
	 * Points the API, image and upload hosts all at one host, which then wins over the test and
	 * online settings in getHost and getImageHost.
	 */
	public static void switchHost(String host) {
        manualSwitchImageHost = host;
        manualSwitchHost = host;
        me.garsavio.n.upload.NetUtils.currentHost = host;
	}

    public static void setRegisterStatusVerifyHostUrl(String registerStatusVerifyHostUrl) {
        RegisterStatusVerifyHostUrl = registerStatusVerifyHostUrl;
    }

    public static final String getRegisterStatusVerifyHostUrl(){
        return RegisterStatusVerifyHostUrl;
    }

	public static String getMediaImageUrl(String imageUri) {
		// Null becomes an empty string, http and https URLs pass through, and anything else gets
		// MediaPath in front, so a/b.jpg becomes MediaPath followed by a/b.jpg.
		if (imageUri == null) {
			imageUri = "";
		} else if (!imageUri.startsWith("http")) {
			imageUri = MediaPath + imageUri;
		}
		return imageUri;
	}

	public static String getMediaUriFromUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.startsWith("http")) {
			int pos = url.lastIndexOf("media");
			if (pos != -1 && pos + 6 < url.length()) {
				url = url.substring(pos + 6);
			}
		}
		return url;
	}

	public static String getMediaImageThumbUri(String imageUri) {
		String thumb = "";

		int pos = imageUri.lastIndexOf("/");
		if (imageUri.startsWith("http")) {
			thumb = String.format("%ss_%s", imageUri.substring(0, pos + 1),
					imageUri.substring(pos + 1));
		} else {
			thumb = String.format("%s%ss_%s", MediaPath,
					imageUri.substring(0, pos + 1), imageUri.substring(pos + 1));
		}
		return thumb;
	}

	public static String getLocalMediaFileName(String uri) {
		// Slashes and other reserved characters are percent-encoded, so a media URI becomes one
		// flat file name.
		return URLEncoder.encode(uri);
	}

	private static String statInfo = null;
	
	private static String getVersionName(Context context) {
		String versionName = "x.x.x";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	public static void initializeStatInfo(Context context) {
		// Builds the same cached string getStatInfo would, so calling it early moves the device
		// lookups to startup; it does nothing once the string exists.
		if (null == statInfo) {
			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
			// The OS release is the only value not URL-encoded, and the device ID fills both the
			// deviceId and imei slots.
			statInfo = String.format(STAT_INFO_STR, URLEncoder.encode(getVersionName(context)),
					Build.VERSION.RELEASE, URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder
							.encode(deviceInfo.getDeviceId()),
					URLEncoder.encode(deviceInfo.getMacAddress()), URLEncoder.encode(deviceInfo
							.getSecureId()), URLEncoder.encode(deviceInfo.getInstallTime()),
					URLEncoder.encode(deviceInfo.getPhoneNumber()), URLEncoder.encode(Build.MODEL),
					URLEncoder.encode(Build.MANUFACTURER));
			// The vendor value is appended after vendor= without encoding.
			statInfo += AppUtils.getVendor(context);
		}
	}

	public static String getStatInfo(Context context) {
		if (null == statInfo) {
			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
			statInfo = String.format(STAT_INFO_STR, URLEncoder.encode(getVersionName(context)),
					Build.VERSION.RELEASE, URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder
							.encode(deviceInfo.getDeviceId()),
					URLEncoder.encode(deviceInfo.getMacAddress()), URLEncoder.encode(deviceInfo
							.getSecureId()), URLEncoder.encode(deviceInfo.getInstallTime()),
					URLEncoder.encode(deviceInfo.getPhoneNumber()), URLEncoder.encode(Build.MODEL),
					URLEncoder.encode(Build.MANUFACTURER));
			statInfo += AppUtils.getVendor(context);
		}
		return statInfo;
	}

	/**
	 * Uses the online host even on test or after switchHost: a /d/ path is kept, and any other
	 * relative input is replaced, so abc with doctor ID 7 gives the online host + /d/7.
	 */
	public static String getQRUrl(String url, String doctorId) {
		String realUrl = null;
		if (!url.startsWith("http")) {
			if (url.startsWith("/d/")) {
				realUrl = OnlineHost + url;
			} else {
				realUrl = OnlineHost + "/d/" + doctorId;
			}
		} else {
			realUrl = url;
		}

		return realUrl;
	}

	/**
	 * A URI without a scheme gets the image host in front, plus /media/ unless its path already
	 * starts with it: a/b.jpg gives host/media/a/b.jpg, and /media/a.jpg gives host/media/a.jpg.
	 */
	public static Uri processUri(Uri uri) {
		if (uri == null || TextUtils.isEmpty(uri.toString())) {
			return null;
		}
		if (TextUtils.isEmpty(uri.getScheme())) {
			StringBuilder sb = new StringBuilder();
			sb.append(ServerConfig.getImageHost());
			if (uri.getPath() != null && !uri.getPath().startsWith(MEDIA_PREFIX)) {
				sb.append(MEDIA_PREFIX);
			}
			sb.append(uri.toString());
			return Uri.parse(sb.toString());
		}
		return uri;
	}
}
