/*
 * Reads and writes a few flags and one timestamp in SharedPreferences. The referral-guide flag is
 * kept in the default shared preferences. The consultation timestamp and the issue-new-tag flag
 * are each kept in their own private preference file, opened through getSharedPref. Every flag
 * setter here writes only true, so through this class a flag can be set but never cleared.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefHelper {
    /**
     * Used as a preference file name by getSharedPref, not as a key inside a file.
     */
    public static final String KEY_TAB_MY = "tab_my";
    public static final String KEY_ISSUE_NEW_TAG = "issue_new_tag";

    public static final String KEY_CONSULTATION_VOLUNTEER = "KEY_CONSULTATION_VOLUNTEER";
    public static final String KEY_CONSULTATION_VOLUNTEER_TIME = "KEY_CONSULTATION_VOLUNTEER_TIME";
    public static final String KEY_FOR_GROUP_REFERRAL_GUIDE = "referral_guide";


    /**
     * Returns false until setHasGroupReferralGuide has stored true.
     */
    public static boolean isShowGroupReferralGuide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FOR_GROUP_REFERRAL_GUIDE, false);
    }

    public static void setHasGroupReferralGuide(Context context) {
        // commit writes synchronously, whereas the other savers here use apply and write in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_FOR_GROUP_REFERRAL_GUIDE, true).commit();
    }
    public static SharedPreferences getSharedPref(Context context, String pref) {
        return context.getSharedPreferences(pref, Context.MODE_PRIVATE);
    }

    public static long getConsultationVolunteerTime(Context context) {
        SharedPreferences pref = getSharedPref(context, KEY_CONSULTATION_VOLUNTEER);
        // Returns -1 when no time has been saved yet, so callers can tell that case apart from a
        // stored value.
        return pref.getLong(KEY_CONSULTATION_VOLUNTEER_TIME, -1);
    }

    public static void saveConsultationVolunteerTime(Context context, long time) {
        SharedPreferences pref = getSharedPref(context, KEY_CONSULTATION_VOLUNTEER);
        pref.edit().putLong(KEY_CONSULTATION_VOLUNTEER_TIME, time).apply();
    }

    public static boolean getIssueNewTag(Context context) {
        SharedPreferences pref = getSharedPref(context, KEY_TAB_MY);
        return pref.getBoolean(KEY_ISSUE_NEW_TAG, false);
    }

    public static void saveIssueNewTag(Context context) {
        SharedPreferences pref = getSharedPref(context, KEY_TAB_MY);
        pref.edit().putBoolean(KEY_ISSUE_NEW_TAG, true).apply();
    }
}
