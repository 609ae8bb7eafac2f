/*
 * Formats dates as relative labels or fixed patterns, maps weekday labels and half-hour slots to
 * indexes and back, and finds previous-month boundaries. All calendar math uses the default time
 * zone. The two relative-time methods share thresholds, differing only in null handling and in the
 * pattern used past three days.
 */
package me.garsavio.foundation.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final String JUST_NOW = "刚刚";
    private static final String MINUTES_AGO = "%d分钟前";
    private static final String HOURS_AGO = "%d小时前";
    private static final String DAYS_AGO = "%d天前";

    private static final long MILLSECONDS_A_DAY = 86400000;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String getRelativeDateRepresentation(Date date) {
        long now = new Date().getTime();
        // Difference in whole seconds; a date in the future gives a negative value, which falls
        // into the JUST_NOW branch.
        long difference = (now - date.getTime()) / 1000;
        if (difference < 5 * 60) {
            return JUST_NOW;
        } else if (difference < 60 * 60) {
            // For example 1500 seconds gives 1500 / 60 = 25 minutes.
            return String.format(MINUTES_AGO, difference / 60);
        } else if (difference < 24 * 60 * 60) {
            return String.format(HOURS_AGO, difference / 60 / 60);
        } else if (difference < 3 * 24 * 60 * 60) {
            // Only 1 or 2 days can appear here, since 259200 seconds and more go to the date
            // pattern.
            return String.format(DAYS_AGO, difference / 60 / 60 / 24);
        } else {
            return dateFormat.format(date);
        }
    }

    public static String getRelativeTimeRepresentation(Date date) {
        if (date == null) {
            return "";
        }

        long now = new Date().getTime();
        long difference = (now - date.getTime()) / 1000;
        if (difference < 5 * 60) {
            return JUST_NOW;
        } else if (difference < 60 * 60) {
            return String.format(MINUTES_AGO, difference / 60);
        } else if (difference < 24 * 60 * 60) {
            return String.format(HOURS_AGO, difference / 60 / 60);
        } else if (difference < 3 * 24 * 60 * 60) {
            return String.format(DAYS_AGO, difference / 60 / 60 / 24);
        } else {
            return timeFormat.format(date);
        }
    }

    public static String getDisplayedTimestamp4(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // Midnight at the start of today in the default time zone.
        long zeroTimestamp = c.getTimeInMillis();
        long DAY = 24 * 60 * 60 * 1000;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date zeroToday = new Date(zeroTimestamp);
        Date dateToDisplay = new Date(timestamp);

        if (timestamp >= zeroTimestamp) {
            return sdf.format(timestamp);
        } else if (timestamp >= zeroTimestamp - DAY && timestamp < zeroTimestamp) {
            return "昨天";
        } else if (dateToDisplay.getYear() == zeroToday.getYear()) {
            sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(dateToDisplay);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(dateToDisplay);
        }
    }

    /**
     * Weekday labels with Monday at index 0 and Sunday at 6.
     */
    private static final String[] days = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static int getWeekdayByString(String weekd) {
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals(weekd)) {
                return i;
            }
        }
        // -1 when no label matches, including for null input.
        return -1;
    }

    public static String getWeekdayString(int weekd) {
        if (weekd < 0 || weekd >= days.length) {
            return "";
        }
        return days[weekd];
    }

    // Time slots are half hours counted from 8:00.
    public static String getTimeString(int time) {
        if (time < 0 || time >= 30) {
            return "";
        }
        // Slots 0 to 3 fall in hours 8 and 9, which get a leading zero; slot 29 is 22:30, the last
        // valid one.
        int hour = time / 2 + 8;
        // Gives 0 or 3, and the format appends a literal 0; e.g. slot 3 gives hour 9, minute 3,
        // "09:30".
        int minute = time % 2 * 3;
        return String.format("%s%d:%d0",
                time > 3 ? "" : "0", hour, minute);
    }

    // Inverse of getTimeString: maps "HH:mm" to its half-hour slot from 8:00.
    public static int getTime(String start) throws NumberFormatException {
        int timeSep = start.indexOf(":");
        if (timeSep < 0 || timeSep >= start.length() - 1) {
            return -1;
        }
        int hour = Integer.parseInt(start.substring(0, timeSep));
        int min = 0;
        // Any minutes text other than "00" counts as the half hour, so "09:30" gives (9 - 8) * 2 +
        // 1 = 3.
        if (!start.substring(timeSep + 1).equalsIgnoreCase("00")) {
            min = 1;
        }
        return (hour - 8) * 2 + min;
    }

    public static boolean isSameDate(Date a, Date b) {
        return (a.getYear() == b.getYear()) && (a.getMonth() == b.getMonth()) && (a.getDate() == b.getDate());
    }

    public static boolean isLastMonth(Date a) {
        Date b = new Date();
        int ayear = a.getYear();
        int amonth = a.getMonth();
        int byear = b.getYear();
        int bmonth = b.getMonth();
        if (ayear == byear) {
            return amonth == bmonth - 1;
        }
        // Covers January: a date in December of last year has month 11 = 0 + 11.
        return ayear == byear - 1 && amonth == bmonth + 11;
    }

    public static Date getFirstDateLastMonth() {
        Date now = new Date();
        // Stepping back today's day-of-month in days lands on the last day of the previous month
        // at the current clock time.
        Date cutoffDate = new Date(now.getTime() - MILLSECONDS_A_DAY * now.getDate());
        // Stepping back that day minus one more reaches its first day, e.g. 15 March 10:00 → 28
        // February 10:00 → 1 February 10:00.
        return new Date(cutoffDate.getTime() + MILLSECONDS_A_DAY * (-cutoffDate.getDate() + 1));
    }

    public static int getLastMonthDays() {
        Date now = new Date();
        Date cutoffDate = new Date(now.getTime() - MILLSECONDS_A_DAY * now.getDate());
        // The last day's number equals the previous month's length, e.g. 28 or 29 in March.
        return cutoffDate.getDate();
    }
}
