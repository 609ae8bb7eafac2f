/*
 * Receives location updates for ClinicDetailLocationActivity and writes the outcome straight into
 * that activity's fields and address text view. A fix with error code 0 stores latitude, longitude
 * and city and shows the address. Any other code shows the locate-failed string instead. Both
 * branches stop the activity's location client, so each start yields one reported result.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import me.garsavio.GarsavioDoctorClient.R;

class ClinicDetailLocationListener implements AMapLocationListener {
   ClinicDetailLocationListener(ClinicDetailLocationActivity activity) {
        this.activity = activity;
   }

   @Override
   public void onLocationChanged(AMapLocation location) {
        // A null location is ignored and the client is not stopped, so it keeps delivering
        // updates.
        if(location != null) {
            if(location.getErrorCode() == 0) {
               this.activity.mLatitude = location.getLatitude();
               this.activity.mLongitude = location.getLongitude();
               this.activity.mLocatedCity = location.getCity();
               this.activity.mPrimaryLocationTV.setText(location.getAddress());
               this.activity.mLocationClient.stopLocation();
            } else {
               this.activity.mPrimaryLocationTV.setText(R.string.locate_failed);
               this.activity.mLocationClient.stopLocation();
            }

        }
   }
    final ClinicDetailLocationActivity activity;
}
