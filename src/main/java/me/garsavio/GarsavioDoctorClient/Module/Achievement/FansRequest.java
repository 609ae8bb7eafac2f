/*
 * Points the shared achievement loading at the fans URL; the rest of the flow is
 * AchievementRequest's.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;

/**
 * The doctor's fans: /api/clinic/doctor/fans/.
 */
public class FansRequest extends AchievementRequest {
    public FansRequest(Context context, AchievementActivity activity) {
        super(context, activity, "/api/clinic/doctor/fans/");
    }
}
