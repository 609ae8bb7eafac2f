/*
 * Receives location broadcasts for ClinicLocationActivity. The AMapLocation in the intent sets the
 * activity's current city and location label, then triggers the clinic check. It also updates the
 * stored coordinates when the latitude is above 0.001.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;

class LocationBroadcastReceiver extends BroadcastReceiver {

    final ClinicLocationActivity activity;

    LocationBroadcastReceiver(ClinicLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras().get(AMapLocation.class.getName());
        AMapLocation amapLocation = ClinicLocationActivity.getBroadcastData(intent, AMapLocation.class);
        activity.mCurrentLocationCity = amapLocation.getCity();
        activity.setLocationText(activity.mCurrentLocationCity);
        activity.setCurrentHasClinic();

        // Coordinates change only when latitude exceeds 0.001. A latitude of 0.0 leaves mLatitude
        // and mLongitude at their earlier values, while the city and label above are updated
        // either way.
        if (amapLocation.getLatitude() > 0.001) {
            activity.mLatitude = amapLocation.getLatitude();
            activity.mLongitude = amapLocation.getLongitude();
        }
    }
}
