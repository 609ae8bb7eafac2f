/*
 * Keeps upload credentials and upload-server settings in the app's default SharedPreferences and
 * refreshes them from the app's API. loadTokenHandle starts an UploadTask in the background.
 * loadToken fetches a token over GET, stores the token and its deadline, and then reports through
 * a TokenCallback. checkToken accepts a stored token only while its deadline lies ahead.
 * loadServerConfig stores whichever host, backup host, IP and threshold fields the reply carries,
 * then calls ImageUploader.init, so the getters return either server values or their built-in
 * defaults.
 */
package me.garsavio.n.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.d.a.c.v;
import com.d.a.c.y;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 七牛上传的token与服务器配置管理
 */
public class QiniuUploader {

	public static final String LOAD_TOKEN_FAIL = "从服务器获取token失败";
	public static final String NO_NET_ERROR = "暂无网络";
	public static final String tag = "七牛上传";
	public static final String READ_IMAGE_FAIL = "读取图片失败";
	/**
	 * Relative paths: getLoadTokenUrl and getLoadServerConfigUrl append them to
	 * NetUtils.currentHost in test mode, or to the fixed production host otherwise.
	 */
	public static final String URL_FOR_LOAD_TOKEN = "/files/upload_token/";
	public static final String URL_FOR_LOAD_SERVER_CONFIG = "/files/upload_config/";

	/**
	 * Preference keys. Every value lives in the default SharedPreferences, so any Context of the
	 * app sees the same token and settings.
	 */
	public static final String KEY_FOR_TOKEN = "QINIU_TOKEN";
	public static final String KEY_FOR_DEADLINE_ORIGINAL = "QINIU_DEADLINE_ORIGINAL";
	public static final String KEY_FOR_UP_HOST = "QINIU_UP_HOST";
	public static final String KEY_FOR_UP_BACKUP_HOST = "QINIU_UP_BACKUP_HOST";
	public static final String KEY_FOR_UP_IP = "QINIU_UP_IP";
	public static final String KEY_FOR_PUT_THRESHOLD = "QINIU_PUT_THRESHOLD";

	public static String getToken(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Yields an empty string when no token has been stored yet, and checkToken treats that as
		// a missing token.
		return pref.getString(KEY_FOR_TOKEN, "");
	}

	public static void setToken(Context context, String token) {
		// apply() updates the in-memory preferences at once and writes to disk asynchronously, so
		// a following getToken already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_TOKEN, token).apply();
	}

	public static void setDeadline(Context context, Long deadLine){
		// deadLine is unboxed for putLong, so a null argument throws NullPointerException.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_FOR_DEADLINE_ORIGINAL, deadLine).apply();
	}

	public static Long getDeadline(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// With no stored deadline the default is the current time. isTokenOverdue then subtracts a
		// later or equal currentTimeMillis from it, so a missing deadline counts as overdue.
		return pref.getLong(KEY_FOR_DEADLINE_ORIGINAL, System.currentTimeMillis());
	}

	public static boolean checkToken(Context context) {
		// Both must hold: a non-empty stored token and a deadline still ahead. A false result
		// means a fresh token has to be fetched.
		if (!TextUtils.isEmpty(QiniuUploader.getToken(context)) && !isTokenOverdue(context)) {
			Log.e(tag, "-------" + tag + "，检查token--->" + "未过期，可上传图片--------");
			return true;
		} else {
			Log.e(tag, "-------" + tag + "，检查token--->" + "已过期，需要重新获取--------");
			return false;
		}
	}

	public static boolean isTokenOverdue(Context context) {
		// The deadline is compared with System.currentTimeMillis, so it is read as milliseconds. A
		// deadline equal to now is already overdue: deadline 1000 at now 1000 gives 0 and returns
		// true.
		if (getDeadline(context) - System.currentTimeMillis() <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 上传数据
	 */
	public static void loadTokenHandle(final Context context, final byte[] data, final String filePath, final String key,
			final ImageUploader.UploadListener listener, v progressHandler){
		// The task carries both filePath and data; UploadTokenHandler later uses the path when it
		// is non-empty and the bytes otherwise.
		AsyncTask<Object, UploadResult, Void> task = new UploadTask(context, filePath, key, listener, progressHandler, data);
		// Runs the task through the instrumentation wrapper with no parameters, since everything
		// it needs was passed to its constructor.
		NBSAsyncTaskInstrumentation.execute(task, new Object[0]);
	}
	
	public static UploadResult getFailResult(Exception e, String errMsg,
			String path) {
		UploadResult ret = new UploadResult();
		ret.exception = e;
		ret.errorMsg = errMsg;
		// filePathUri stays null when path is null or empty, so readers of the result must not
		// assume it is set.
		if (!TextUtils.isEmpty(path)) {
			ret.filePathUri = Uri.parse(path);
		}
		
		return ret;
	}

	public static UploadResult getFailResult(Exception e, String errMsg) {
		return getFailResult(e, errMsg, null);
	}
	
	/**
	 * Exceptions from the connection or the JSON parsing propagate to the caller; only the
	 * connection is cleaned up here. The callback fires only after a success status with a
	 * non-empty body.
	 */
	public static void loadToken(Context context, TokenCallback callback) throws Exception {
		HttpURLConnection con = null;
		try {
			URL url = new URL(getLoadTokenUrl());
			con = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			// This is a static setting: it changes the redirect default for HttpURLConnection
			// objects created afterwards anywhere in the process, not only for this request.
			HttpsURLConnection.setFollowRedirects(false);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setConnectTimeout(ImageUploader.getConnTimeout());
			con.setReadTimeout(ImageUploader.getReadTimeout());
			con.setRequestMethod("GET");
			// The body is read before the status is checked. For HTTP error statuses
			// getInputStream throws an IOException, so the method exits with an exception rather
			// than through a callback.
			String response = NetUtils.readInputStream(con.getInputStream());
			if (con.getResponseCode() == NetUtils.REQUEST_STATUS_CODE_FOR_SUCCESS && !TextUtils.isEmpty(response)) {
					JSONObject json = NBSJSONObjectInstrumentation.init(response);
					Log.e(tag, "--------" + "请求" + tag + "token" + "--------");
					if (json.has("success") && json.optBoolean("success")){
						setToken(context, json.optString("token"));
						// optLong yields 0 when deadline is absent or not numeric, which makes the
						// token overdue at the next check.
						setDeadline(context, json.optLong("deadline"));
						// Token and deadline are saved before the callback, so checkToken calls
						// made from inside it already see the new token.
						callback.onCheckTokenSuccess(json.optString("token"));
					}else{
						callback.onCheckTokenFail();
					}
			}
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	private static String getLoadTokenUrl() {
		String tokenUrl = null;
		// NetUtils.onTest switches between the configurable test host and the fixed production
		// host.
		if (NetUtils.onTest) {
			tokenUrl = NetUtils.currentHost + URL_FOR_LOAD_TOKEN;
		} else {
			tokenUrl = "https://api.clinic.example" + URL_FOR_LOAD_TOKEN;
		}
		return tokenUrl;
	}

	/**
	 * Receives the outcome of loadToken; UploadTokenHandler implements it to start or fail the
	 * pending upload.
	 */
	public interface TokenCallback {
		public void onCheckTokenSuccess(String token);
		public void onCheckTokenFail();
	}
	

	/**
	 * 获取七牛服务器配置信息
	 */
	public static void loadServerConfigHandle(final Context context){
		ServerConfigTask task = new ServerConfigTask(context);
		NBSAsyncTaskInstrumentation.execute(task, new Object[0]);
	}
	
	/**
	 * Unlike loadToken, this catches every exception, so a network or parse failure returns
	 * silently and leaves the stored settings as they were.
	 */
	public static void loadServerConfig(Context context) {
		HttpURLConnection con = null;
		try {
			URL url = new URL(getLoadServerConfigUrl());
			con = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			HttpsURLConnection.setFollowRedirects(false);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setConnectTimeout(ImageUploader.getConnTimeout());
			con.setReadTimeout(ImageUploader.getReadTimeout());
			con.setRequestMethod("GET");
			String response = NetUtils.readInputStream(con.getInputStream());
			if (con.getResponseCode() == NetUtils.REQUEST_STATUS_CODE_FOR_SUCCESS && !TextUtils.isEmpty(response)) {
					JSONObject json = NBSJSONObjectInstrumentation.init(response);
					Log.e(tag, "--------" + "请求七牛服务器配置成功，" + "配置信息：" + json + "--------");
					// Each field is stored only when present, so a field missing from the reply
					// keeps its earlier value or its default.
					if (json.has("up_host")){
						setUpHost(context, json.optString("up_host"));
					}
					if (json.has("up_backup_host")){
						setUpBackupHost(context, json.optString("up_backup_host"));
					}
					if (json.has("up_ip")){
						setUpIp(context, json.optString("up_ip"));
					}
					if (json.has("put_threshold")){
						// put_threshold goes through Integer.parseInt. A non-numeric value throws
						// NumberFormatException, which is caught below; ImageUploader.init is then
						// skipped, but the host values already written stay saved.
						setPutThreshold(context, json.optString("put_threshold"));
					}
					// Reached only after a successful parse, with all new values already in
					// preferences.
					ImageUploader.init(context);
			}
		} catch (Exception e) {
			// 配置获取失败时保留本地已有配置
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	private static String getLoadServerConfigUrl() {
		String requestUrl = null;
		if (NetUtils.onTest) {
			requestUrl = NetUtils.currentHost + URL_FOR_LOAD_SERVER_CONFIG;
		} else {
			requestUrl = "https://api.clinic.example" + URL_FOR_LOAD_SERVER_CONFIG;
		}
		return requestUrl;
	}
	
	public static String getUpHost(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to y.d.a when no host has been stored; the other two hosts fall back to y.d.b
		// and y.d.c the same way.
		return pref.getString(KEY_FOR_UP_HOST, y.d.a);
	}
	
	public static void setUpHost(Context context, String host){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_HOST, host).apply();
	}
	
	public static String getUpBackupHost(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(KEY_FOR_UP_BACKUP_HOST, y.d.b);
	}
	
	public static void setUpBackupHost(Context context, String backupHost){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_BACKUP_HOST, backupHost).apply();
	}
	
	public static String getUpIp(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(KEY_FOR_UP_IP, y.d.c);
	}
	
	public static void setUpIp(Context context, String ip){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_IP, ip).apply();
	}
	
	public static int getPutThreshold(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Stored as an int by setPutThreshold; 524288 applies until a value has been saved.
		return pref.getInt(KEY_FOR_PUT_THRESHOLD, 524288);
	}
	
	public static void setPutThreshold(Context context, String size){
		// size must be a decimal integer string. Otherwise Integer.parseInt throws
		// NumberFormatException and nothing is stored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_FOR_PUT_THRESHOLD, Integer.parseInt(size)).apply();
	}
}
