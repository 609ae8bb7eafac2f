/*
 * Points the shared achievement loading at the orders URL; AchievementLoadOperation parses the
 * answer as an AchievementDetail.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;

/**
 * The doctor's orders and income: /api/clinic/doctor/orders/.
 */
public class OrderRequest extends AchievementRequest {
    public OrderRequest(Context context, AchievementActivity activity) {
        super(context, activity, "/api/clinic/doctor/orders/");
    }
}
