/*
 * Collects device identifiers once, in the constructor, and serves them from fields afterwards;
 * getInstance keeps one shared instance built from the first context passed. Device id, Android
 * id, install time and MAC address are each read from the deviceid preferences file first and
 * fetched from the system only when missing or empty. A fetched value is written back only when
 * non-empty, so an empty result is retried on the next process start. Screen size can be
 * overridden through setScreenResolution; otherwise display metrics are used.
 */
package me.garsavio.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class DeviceInfo {
    private final String DEVICE_PREF = "deviceid";
    private String deviceId = null;
    private String secureId = null;
    private String macAddress = null;
    private String sdcardId = null;
    private String phoneNum = null;
    private String installTime = null;
    /**
     * Shared instance; later getInstance calls ignore their context argument.
     */
    private static DeviceInfo utility = null;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private float screenDensity = 1.0f;
    private Context mContext = null;

    public String getMacAddress() {
        return this.macAddress;
    }

    public static DeviceInfo getInstance(Context context) {
        if (utility == null)
            utility = new DeviceInfo(context);
        return utility;
    }

    public String getDeviceId() {
        // Falls back to the MAC address when the telephony id is empty.
        return TextUtils.isEmpty(this.deviceId) ? this.macAddress : this.deviceId;
    }

    public String getSecureId() {
        return this.secureId;
    }

    public String getInstallTime() {
        return this.installTime;
    }

    public String getPhoneNumber() {
        return this.phoneNum;
    }

    public String getSDCardId() {
        return this.sdcardId;
    }

    /**
     * Stores an override for getScreenHeight and getScreenWidth; non-positive values switch it off
     * again.
     */
    public void setScreenResolution(int screenHeight, int screenWidth) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight(Resources resources) {
        // Zero or negative means no override was set, so the live display height is used.
        return this.screenHeight <= 0 ? resources.getDisplayMetrics().heightPixels : this.screenHeight;
    }

    public int getScreenWidth(Resources resources) {
        return this.screenWidth <= 0 ? resources.getDisplayMetrics().widthPixels : this.screenWidth;
    }

    public int getWToH(Resources resources, double widthRatio, double heightRatio) {
        // Always uses the real display width, not the override: a 1080 px wide screen gives 1080 /
        // 16 * 9 = 607.5, cut to 607 for 16:9, and 810 for 4:3.
        return (int) (resources.getDisplayMetrics().widthPixels / widthRatio * heightRatio);
    }

    public int getW16ToH9(Resources resources) {
        return getWToH(resources, 16.0D, 9.0D);
    }

    public int getW4ToH3(Resources resources) {
        return getWToH(resources, 4.0D, 3.0D);
    }

    public float getScreenDensity() {
        return this.screenDensity;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public String getScreenResolution() {
        // Reads the stored fields directly, so it gives 0x0 until setScreenResolution runs, and it
        // puts height before width.
        return String.format("%dx%d", Integer.valueOf(this.screenHeight), Integer.valueOf(this.screenWidth));
    }

    private void initialize(Context context) {
        this.mContext = context;

        TelephonyManager mTelephonyManager = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // DEVICE_PREF names the preferences file; the keys inside it are the per-field names used
        // below.
        SharedPreferences sp = context.getSharedPreferences(DEVICE_PREF, Context.MODE_PRIVATE);

        if (sp.contains("deviceId"))
            deviceId = sp.getString("deviceId", "");
        // Both a missing key and a stored empty string lead to a fresh fetch.
        if (TextUtils.isEmpty(deviceId)) {
            this.deviceId = mTelephonyManager.getDeviceId();
            if (TextUtils.isEmpty(deviceId))
                deviceId = "";
            else
                sp.edit().putString("deviceId", deviceId).commit();
        }
        // The line number is fetched on every start and never cached; null becomes empty.
        this.phoneNum = mTelephonyManager.getLine1Number();
        if (this.phoneNum == null)
            this.phoneNum = "";

        if (sp.contains("secureId"))
            this.secureId = sp.getString("secureId", "");
        if (TextUtils.isEmpty(this.secureId)) {
            this.secureId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(this.secureId))
                this.secureId = "";
            else
                sp.edit().putString("secureId", this.secureId).commit();
        }

        if (sp.contains("installTime"))
            this.installTime = sp.getString("installTime", "");
        if (TextUtils.isEmpty(this.installTime)) { // 本地没有安装时间 则以此启动时间为准
            // The %d format of a long can't be empty, so the else branch always persists this
            // first start's time for later starts.
            this.installTime = String.format(Locale.US, "%d", System.currentTimeMillis());
            if (TextUtils.isEmpty(this.installTime))
                this.installTime = "";
            else
                sp.edit().putString("installTime", this.installTime).commit();
        }

        if (sp.contains("macAddress"))
            this.macAddress = sp.getString("macAddress", "");
        if (TextUtils.isEmpty(this.macAddress)) {
            WifiManager _WifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = _WifiManager.getConnectionInfo();
            this.macAddress = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(this.macAddress))
                this.macAddress = "";
            else
                sp.edit().putString("macAddress", this.macAddress).commit();
        }

        // Reads up to 100 characters from this sysfs file. When the file does not exist, sdcardId
        // stays null rather than empty.
        File file = new File("/sys/block/mmcblk0/device/cid");
        if (file.exists())
            try {
                BufferedReader reader = new BufferedReader(
                        new FileReader(file));
                char[] buffer = new char[100];
                int count = reader.read(buffer);
                // A read of zero or -1 characters gives an empty id.
                this.sdcardId = count > 0 ? new String(buffer, 0, count).trim() : "";
            } catch (IOException e) {
                e.printStackTrace();
                this.sdcardId = "";
            }
    }

    public String getConnectionType() {
        // Uses the context saved by initialize, so it reflects the network at call time, unlike
        // the cached ids.
        ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return "wifi";
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    // Subtypes not listed, unknown ones included, fall back to 2G; an active
                    // network that is neither Wi-Fi nor mobile gives none.
                    default:
                        return "2G";
                }
            }
        }
        return "none";
    }

    public DeviceInfo(Context context) {
        // All fields are filled here, so construction reads preferences, system services and a
        // file.
        initialize(context);
    }
}
