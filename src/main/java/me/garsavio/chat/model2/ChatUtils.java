/*
 * Builds chat file paths under unlimit/files/ in the SD card directory, formats a time label
 * between two messages, and produces MD5 hex strings. Each path getter goes through
 * checkAndMkdirs, so asking for a path also creates any missing directory.
 */
package me.garsavio.chat.model2;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.garsavio.crypto.HashUtil;
import me.garsavio.support.utils.AppFileUtils;

/**
 * 私聊的文件路径、时间戳与 MD5 工具方法.
 */
public class ChatUtils {


    public static final String PRE_TIMESTAMP = "timestamp_";

    /**
     * Both times are parsed and divided by timeTag, then used as epoch milliseconds; an empty
     * input gives "", and a non-numeric one throws NumberFormatException.
     */
    public static String haveTimeGap(String pre, String next, long timeTag) {


        if (TextUtils.isEmpty(pre) || TextUtils.isEmpty(next)) {
            return "";
        }

        long preTime = Long.parseLong(pre) / timeTag;
        long nextTime = Long.parseLong(next) / timeTag;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextTime);

        // Midnight at the start of next's calendar day, in the default time zone.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        long todayTime = gregorianCalendar.getTimeInMillis();
        // True when next is after that midnight and pre before it, which picks the format with the
        // year.
        boolean isToday = nextTime > todayTime && preTime < todayTime;

        if (isToday) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM-dd HH:mm");
            return dateFormat.format(new Date(nextTime));
        }

        // Otherwise a label appears only for a gap over one hour: with timeTag 1, pre at 10:00 and
        // next at 11:30 on the same day differ by 5,400,000 ms, above 3,600,000, giving "MM-dd
        // HH:mm".
        if (nextTime - preTime > 1000 * 60 * 60) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            return dateFormat.format(new Date(nextTime));

        }

        return "";
    }


    public static String getPathByURL(String url) {
        return getUnlimitChatFileDir() + HashUtil.md5(url);
    }

    public static String getUnlimitChatFileDir() {
        return checkAndMkdirs(getAppPath() + "files/");
    }

    public static String getChatFilePath(String filename){
        return getUnlimitChatFileDir() + filename;
    }

    /**
     * Creates each missing directory on the path and returns the path unchanged.
     */
    public static String checkAndMkdirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getAppPath() {
        return checkAndMkdirs(AppFileUtils.getSDcardDir() + "unlimit/");
    }

    /**
     * Takes the text after the last slash, so "a/b/c.amr" gives "c.amr"; with no slash lastIndexOf
     * gives -1 and the whole string comes back.
     */
    public static String getObjectIdFromPath(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public static String getAudioPath(ChatMessage unlimitMsg) {
        return getUnlimitChatFileDir() + unlimitMsg.objectId;
    }



    public static String md5(String value) {
        byte[] data;
        try {
            data = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }
        return computeMD5(data);
    }


    /**
     * Each digest byte becomes two lowercase hex digits, with a 0 added when toHexString gives
     * one, so 0x0a gives "0a" and the 16-byte MD5 digest yields 32 characters.
     */
    public static String computeMD5(final byte[] toCompute) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(toCompute, 0, toCompute.length);
            final byte[] digest = messageDigest.digest();

            final StringBuffer stringBuilder = new StringBuffer();
            for (int index = 0; index < digest.length; index++) {
                final String hexString = Integer.toHexString(0xFF & digest[index]);
                if (hexString.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(hexString);
            }
            return stringBuilder.toString();
        } catch (final NoSuchAlgorithmException except) {
            throw new RuntimeException(except);
        }
    }

    public static long getCurrentTimestamp(){
        return System.currentTimeMillis() * 1000L;
    }
}
