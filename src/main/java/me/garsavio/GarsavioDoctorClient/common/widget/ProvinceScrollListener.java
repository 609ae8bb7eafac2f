/*
 * Keeps the city picker in step with the province picker: when a province scroll settles, it loads
 * that province's city list from the dialog's location data.
 */
package me.garsavio.GarsavioDoctorClient.common.widget;

import java.util.List;

import me.garsavio.support.widget.ObjectPicker;

class ProvinceScrollListener implements ObjectPicker.onScrollListener {

    final SelectLocationDialog dialog;

    ProvinceScrollListener(SelectLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollFinished() {
        List<String> cities = dialog.mLocationData.get(dialog.getProvince());
        dialog.mCityPicker.setData(cities);
    }
}
