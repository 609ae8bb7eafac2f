/*
 * Links the location picker dialog to the search-hospital activity. When the picker views are
 * ready it pre-selects the activity's current province and city. On OK it stores the new choice,
 * shows the city and reruns the hospital search.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.common.widget.SelectLocationDialog;
import me.garsavio.support.widget.ObjectPicker;

class LocationSelectListener implements SelectLocationDialog.Listener {
    final SelectLocationDialog dialog;
    final SearchHospitalActivity activity;

    LocationSelectListener(SearchHospitalActivity activity, SelectLocationDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOKClicked(String provinceName, String cityName) {
        this.activity.mLocation.setProvince(provinceName);
        this.activity.mLocation.setCity(cityName);
        this.activity.mLocationView.setText(cityName);
        // The search keeps the current query text and passes only the city. For example, the query
        // People with city Hangzhou searches Hangzhou.
        this.activity.mHospitalsFragment.search(this.activity.mSearchContent.getText().toString(), cityName);
    }

    @Override
    public void onViewCreated(ObjectPicker<String> provinceView, ObjectPicker<String> cityView) {
        // Called with the picker views, so setLocation can move them to the saved values.
        this.dialog.setLocation(this.activity.mLocation.getProvince(), this.activity.mLocation.getCity());
    }
}
