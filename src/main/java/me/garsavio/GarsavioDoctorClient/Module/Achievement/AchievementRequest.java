/*
 * Holds the context used for toasts, the activity that renders the result, and the URL to load.
 * AchievementLoadOperation reads these package-private fields.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;

/**
 * Where an achievement screen loads its detail from, and the screen it renders into:
 * /api/clinic/doctor/achievement/.
 */
public class AchievementRequest {
    final Context mContext;
    final AchievementActivity mActivity;
    final String mUrl;

    public AchievementRequest(Context context, AchievementActivity activity) {
        this(context, activity, "/api/clinic/doctor/achievement/");
    }

    /**
     * Package-private so FansRequest and OrderRequest can point at another URL.
     */
    AchievementRequest(Context context, AchievementActivity activity, String url) {
        mContext = context;
        mActivity = activity;
        mUrl = url;
    }
}
