/*
 * Helpers for chat features. They build the app's storage folders under the SD card directory and
 * create them when missing, take file names from paths, and produce hex MD5 digests of strings or
 * bytes. They also return the current millisecond count multiplied by 1000 and build a label that
 * decides when a time separator appears between two messages.
 */
package me.garsavio.chatcommon;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.garsavio.support.utils.AppFileUtils;

public class ChatFileUtils {

    public static final String PRE_TIMESTAMP = "timestamp_";

    /**
     * Both numeric strings are divided by divisor to get milliseconds, and midnight of the newer
     * time's day is taken in the default time zone. Crossing that midnight gives a label with the
     * year, a gap of over one hour gives one without it, and otherwise the result is "". For
     * example, old 23:30 and new 00:10 the next day gives the year-prefixed form. Non-numeric text
     * throws NumberFormatException, and a zero divisor throws ArithmeticException.
     */
    public static String haveTimeGap(String oldTime, String newTime, long divisor) {
        if (TextUtils.isEmpty(oldTime) || TextUtils.isEmpty(newTime)) {
            return "";
        }
        long oldTimeLong = Long.parseLong(oldTime) / divisor;
        long newTimeLong = Long.parseLong(newTime) / divisor;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(newTimeLong);
        long day00 = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), 0, 0, 0).getTimeInMillis();
        if (newTimeLong > day00 && oldTimeLong < day00) {
            return new SimpleDateFormat("yyyy MM-dd HH:mm").format(new Date(newTimeLong));
        } else if (newTimeLong - oldTimeLong > 60 * 60 * 1000) {
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(newTimeLong));
        } else {
            return "";
        }
    }

    public static String getUnlimitChatFileDir() {
        String path = ChatFileUtils.getAppPath() + "files/";
        return checkAndMkdirs(path);
    }

    public static String getChatFilePath(String hashed) {
        return getUnlimitChatFileDir() + hashed;
    }

    /**
     * Returns the path whether or not mkdirs succeeded.
     */
    public static String checkAndMkdirs(String desDirPath) {
        File dir = new File(desDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return desDirPath;
    }

    public static String getAppPath() {
        String path = AppFileUtils.getSDcardDir() + "unlimit/";
        return checkAndMkdirs(path);
    }

    public static String getObjectIdFromPath(String path) {
        // Returns the text after the last slash; with no slash, lastIndexOf gives -1, so the whole
        // string comes back.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getAudioPath(String objectId) {
        return getUnlimitChatFileDir() + objectId;
    }

    /***
     * 
     * md5 编码
     */
    public static String md5(String originStr) {
        byte[] hash;
        try {
            hash = originStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }
        return computeMD5(hash);
    }

    /***
     * 
     * md5 编码
     */
    public static String computeMD5(byte[] data) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data, 0, data.length);
            byte[] mds = md.digest();
            for (int i = 0; i < mds.length; i++) {

                // Masking with 0xFF avoids sign extension, and a byte 0x0A becomes "a" and is
                // padded to "0a", so the result is always 32 lowercase hex characters.
                String hex = Integer.toHexString(mds[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

    }

    public static long getCurrentTimestamp() {
        // Milliseconds times 1000, so haveTimeGap with divisor 1000 recovers milliseconds.
        long timestamp = System.currentTimeMillis() * 1000;
        return timestamp;
    }
}
