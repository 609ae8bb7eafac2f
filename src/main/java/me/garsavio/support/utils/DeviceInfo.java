/*
 * Collects device identifiers once, at construction, and caches most of them in the private
 * "deviceid" SharedPreferences so later launches reuse the stored values. Device id, secure id,
 * install time and MAC address are each read from preferences first and fetched from the system
 * only when empty. A fetched value is written back only when non-empty, so an unavailable value is
 * tried again on the next construction. The phone number and SD card id are read fresh each time,
 * screen metrics come only from the setters, and getConnectionType queries connectivity on every
 * call.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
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

public class DeviceInfo {
    /**
     * The shared instance created by getInstance. The public constructor still allows separate
     * instances.
     */
    private static DeviceInfo utility;

    private final String DEVICE_PREF = "deviceid";
    private String deviceId = null;
    private String secureId = null;//ANDROID_ID
    private String macAddress = null;
    private String sdcardId = null;
    private String phoneNum = null;
    private String installTime = null;

    /**
     * These stay 0, 0 and 1.0 until the setters are called.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    private float screenDensity = 1.0f;

    private Context mContext = null;

    public DeviceInfo(Context context) {
        initialize(context);
    }

    /**
     * The context given on the first call is kept for the life of the instance, and contexts
     * passed later are ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (utility == null) {
            utility = new DeviceInfo(context);
        }
        return utility;
    }

    public String getDeviceId() {
        // Falls back to the MAC address when no device id could be obtained, because initialize
        // leaves deviceId as "" in that case. If both are unavailable the result is "".
        return TextUtils.isEmpty(deviceId) ? macAddress : deviceId;
    }

    public String getSecureId() {
        return secureId;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPhoneNumber() {
        return phoneNum;
    }

    public String getSDCardId() {
        return sdcardId;
    }

    public void setScreenResolution(int height, int width) {
        screenHeight = height;
        screenWidth = width;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(float density) {
        screenDensity = density;
    }

    /**
     * Height comes first, so a screen 1920 high and 1080 wide gives "1920x1080".
     */
    public String getScreenResolution() {
        return String.format("%dx%d", screenHeight, screenWidth);
    }

    private void initialize(Context context) {
        // Kept because getConnectionType needs a context after construction.
        mContext = context;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        SharedPreferences sp = context.getSharedPreferences(DEVICE_PREF,
                Context.MODE_PRIVATE);
        if (sp.contains("deviceId")) {
            deviceId = sp.getString("deviceId", "");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId))
                deviceId = "";
            else
                sp.edit().putString("deviceId", deviceId).commit();
        }

        // Not cached in preferences, so it is read again on every construction, and null becomes
        // "".
        phoneNum = tm.getLine1Number();
        if (phoneNum == null)
            phoneNum = "";

        if (sp.contains("secureId")) {
            secureId = sp.getString("secureId", "");
        }
        if (TextUtils.isEmpty(secureId)) {
            secureId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(secureId))
                secureId = "";
            else
                sp.edit().putString("secureId", secureId).commit();
        }

        if (sp.contains("installTime")) {
            installTime = sp.getString("installTime", "");
        }
        if (TextUtils.isEmpty(installTime)) {
            // The time in milliseconds when this code first ran with no stored value. It is
            // persisted, so later constructions report the same number.
            installTime = String.format("%d", System.currentTimeMillis());
            if (TextUtils.isEmpty(installTime))
                installTime = "";
            else
                sp.edit().putString("installTime", installTime).commit();
        }

        if (sp.contains("macAddress")) {
            macAddress = sp.getString("macAddress", "");
        }
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager wifiMgr = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(macAddress))
                macAddress = "";
            else
                sp.edit().putString("macAddress", macAddress).commit();
        }

        // Read the card id of the MMC block device
        File file = new File("/sys/block/mmcblk0/device/cid");
        // When the file is absent, sdcardId stays null, so getSDCardId can return null rather than
        // "". At most 100 characters are read, and surrounding whitespace is trimmed.
        if (file.exists()) {
            try {
                BufferedReader bufReader = new BufferedReader(new FileReader(file));
                char[] buff = new char[100];
                int count = bufReader.read(buff);
                sdcardId = count > 0 ? new String(buff, 0, count).trim() : "";
            } catch (IOException e) {
                e.printStackTrace();
                sdcardId = "";
            }
        }
    }

    /**
     * Returns "none" when there is no active network or when its type is neither Wi-Fi nor mobile.
     * Mobile subtypes map to "2G", "3G" or "4G".
     */
    public String getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // Return "none" if not connected
        if (info == null) {
            return "none";
        }

        // Return detail connection type String according to connectivity status
        // and detail info type
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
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
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                // Any mobile subtype not listed, including unknown ones, is reported as "2G".
                default:
                    return "2G";
            }
        }
        return "none";
    }
}
