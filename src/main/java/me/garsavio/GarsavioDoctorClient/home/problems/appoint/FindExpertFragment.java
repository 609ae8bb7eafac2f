/*
 * A paged doctor list filtered by city, district, time and department, with at most one doctor
 * selected. The city and coordinates are read from saved preferences when the fragment is created.
 * Each reset method changes one filter and reloads the list. getLoadDataWebOperation turns the
 * list offset, the current filters and the host activity's mClinicDoctorId into a
 * ClinicDoctorsRequest. A tap toggles a doctor's isChecked, clears it on the others and records
 * the chosen id and name.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class FindExpertFragment extends CYListFragment<ClinicDoctor> {

    protected String mCity = "";
    protected double mLatitude = 0;//纬度
    protected double mLongitude = 0;//经度

    private String mTime = "";
    private String mConty = "";
    private String mDepartment = "";

    public String mCheckedClinicDoctorId;
    public String mChecckedName;

    /**
     * Set in onAttach; the host must be an OfflineClinicListMainActivity, or the cast throws.
     */
    OfflineClinicListMainActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        getAdapter().addViewHolder(ExpertViewHolder.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (OfflineClinicListMainActivity) activity;
    }

    private void initData() {
        // A saved user choice under "city_select" wins over "city", and both default to empty.
        String currentCity = PreferenceUtils.get(getAppContext(), "city", "");
        String selectCity = PreferenceUtils.get(getAppContext(), "city_select", "");
        if (!TextUtils.isEmpty(selectCity)) {
            mCity = selectCity;
        } else {
            mCity = currentCity;
        }
        Pair<Double, Double> location = getLatLon(getAppContext());
        mLatitude = location.first;
        mLongitude = location.second;
    }

    public static Pair<Double, Double> getLatLon(Context context) {
        // Each coordinate falls back to 0.0 when nothing is stored.
        Double lat = PreferenceUtils.get(context, "cy_location_lat_key", 0.0);
        Double lon = PreferenceUtils.get(context, "cy_location_lon_key", 0.0);
        return new Pair<>(lat, lon);
    }

    public void resetDistrict(String district) {
        // The argument must be non-null. An unchanged value does nothing; a new value clears the
        // current selection and reloads the list.
        if (!district.equals(mConty)) {
            mConty = district;
            resetCheckedInfo();
            onRefresh();
        }
    }

    public void resetTime(String time) {
        // Same rule as resetDistrict, applied to the time filter.
        if (!time.equals(mTime)) {
            mTime = time;
            resetCheckedInfo();
            onRefresh();
        }
    }

    public void resetDepartment(String department) {
        // Same rule as resetDistrict, applied to the department filter.
        if (!department.equals(mDepartment)) {
            mDepartment = department;
            resetCheckedInfo();
            onRefresh();
        }
    }

    private void resetCheckedInfo() {
        mCheckedClinicDoctorId = "";
        mChecckedName = "";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ClinicDoctor clinicDoctor = (ClinicDoctor) getListView().getItemAtPosition(position);
        clinicDoctor.isChecked = !clinicDoctor.isChecked;
        // Unchecking stores empty strings, so "no selection" is "" rather than null.
        mCheckedClinicDoctorId = clinicDoctor.isChecked ? clinicDoctor.id : "";
        mChecckedName = clinicDoctor.isChecked ? clinicDoctor.name : "";
        // The loop treats list-view position i+1 as adapter item i and unchecks every item except
        // the clicked one, which keeps a single selection. For example, clicking position 3 skips
        // i = 2.
        if (clinicDoctor.isChecked) {
            for (int i = 0; i < getAdapter().getCount(); i++) {
                if (i + 1 != position) {
                    ((ClinicDoctor) getListView().getItemAtPosition(i + 1)).isChecked = false;
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int index) {
        // The offset index becomes a 1-based page number: with 20 items per page, index 0 gives
        // page 1 and index 40 gives page 3.
        return new ClinicDoctorsRequest(index/getPageCount()+1, mCity, mTime, mConty, mDepartment, mLatitude, mLongitude, mActivity.mClinicDoctorId, getWebOperationCallback(index));
    }
}
