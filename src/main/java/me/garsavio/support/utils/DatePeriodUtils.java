package me.garsavio.support.utils;

public class DatePeriodUtils
{
    // A period whose start is after its end wraps around.
    public static boolean isDateInCorrectPeriod(final int start, final int end, final int date) {
        // Both ends are inclusive. For example, start 22 and end 2 accept 23 and 1.
        return (start <= end && date >= start && date <= end) || (start > end && (date >= start || date <= end));
    }
}
