/*
 * Keeps a synchronized set of dirty flags shared by the whole process; the flags live only in
 * memory.
 */
package me.garsavio.Common.Utility;

import java.util.EnumSet;

/**
 * Process-wide "needs reload" flags: a screen that changes data marks a list dirty, and the list
 * reloads when it next asks (the question clears the flag).
 */
public class RefreshManager {

    public enum RefreshType {
        PROBLEM_LIST_REFRESH, NEW_PROBLEM_LIST_REFRESH, PROBLEM_BADGE_REFRESH, USER_CENTER_FRAGMENT,
        AWARD_STATUS_REFRESH, RESERVATION_LIST_REFRESH, REWARD_LIST_REFRESH
    }

    /**
     * An EnumSet holds each type at most once, so marking twice before a check still yields a
     * single reload.
     */
    private static final EnumSet<RefreshType> sDirty = EnumSet.noneOf(RefreshType.class);

    public static synchronized void setRefresh(RefreshType type) {
        sDirty.add(type);
    }

    public static synchronized boolean isRefresh(RefreshType type) {
        // remove returns whether the type was present, so the first caller after setRefresh gets
        // true and every later caller gets false until it is set again; two screens watching one
        // type share a single flag.
        return sDirty.remove(type);
    }
}
