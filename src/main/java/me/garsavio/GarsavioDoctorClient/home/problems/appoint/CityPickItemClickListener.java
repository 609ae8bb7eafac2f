/*
 * Handles a tap in the city list. It looks up the tapped row's city in the activity's clinic list,
 * saves it as the user's chosen city, and closes the activity with RESULT_OK.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class CityPickItemClickListener implements AdapterView.OnItemClickListener {

    final ClinicLocationActivity activity;

    CityPickItemClickListener(ClinicLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mClinics directly, so the list the view shows must be this same list in
        // the same order.
        ClinicListResponse.ClinicCityItem cityItem = activity.mClinics.get(position);
        String cityName = cityItem.cityName;
        ClinicLocationActivity.saveUserSelectCity(activity.getApplicationContext(), cityName);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
