/*
 * Holds one shared set of per-service new-order counts in a lazily created instance. The counts
 * are public fields that callers read and write directly.
 */
package me.garsavio.GarsavioDoctorClient.Global;

/**
 * The app-wide counts of new orders per clinic service, kept for the tab badges.
 */
public class AppBadgeCounts {
    private static AppBadgeCounts sInstance;

    public int mGraphCount;
    public int mInquiryCount;
    public int mFamilyDoctorCount;
    public int mRegisterApplyCount;

    /**
     * Synchronized so that two first calls cannot create two instances.
     */
    public static synchronized AppBadgeCounts getInstance() {
        if (sInstance == null) {
            sInstance = new AppBadgeCounts();
        }
        return sInstance;
    }
}
