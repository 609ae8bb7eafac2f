/*
 * Listener that Locator hands to the location client. It forwards each non-null fix as a local
 * broadcast with Locator.ACTION_LOCATION_CHANGED and then stops the client, so one fix is sent per
 * start.
 */
package me.garsavio.foundation.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationBroadcaster implements AMapLocationListener {
    final Locator locator;
    final Context context;

    LocationBroadcaster(Locator locator, Context context) {
        this.locator = locator;
        this.context = context;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after the fragment detached are dropped, since the category comes from
        // the activity's class.
        if (this.locator.getActivity() == null) {
            return;
        }
        if (aMapLocation != null) {
            Log.e(Locator.TAG, "location changed. aMapLocation: " + aMapLocation);
            try {
                new IntentEx(Locator.ACTION_LOCATION_CHANGED)
                    .addCategories(locator.getActivity().getClass())
                    .putObjectExtras(aMapLocation)
                    .localBroadcast(context);
                locator.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
