/*
 * A city picker that shows the device's current location, a grid of cities that have clinics, and
 * a notice when the current city has none. onCreate starts location tracking, which feeds a local
 * broadcast receiver, and requests the clinic-city list. ClinicAdapter draws mClinics in the grid,
 * and taps go to CityPickItemClickListener. setLocationText and setCurrentHasClinic update the
 * header from mCurrentLocationCity and mClinics. Every receiver registered through
 * registerActivityBroadcastReceiver is unregistered in onDestroy.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.foundation.utils.Locator;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "activity_clinic_location")
public class ClinicLocationActivity extends CYBaseCompatActivity{

    @ViewBinding(idStr = "activity_clinic_location_current")
    protected TextView mLocationTv;
    @ViewBinding(idStr = "activity_clinic_location_tip")
    protected TextView mLocationTipTv;
    @ViewBinding(idStr = "activity_clinic_location_no_tip")
    protected TextView mNoClinicTv;
    @ViewBinding(idStr = "activity_clinic_location_gv")
    protected GridView mGridView;
    ClinicAdapter mClinicAdapter;

    protected String mCurrentLocationCity = "";
    protected double mLatitude = 0;//纬度
    protected double mLongitude = 0;//经度
    /**
     * While this is null, the adapter reports zero cells and setCurrentHasClinic changes nothing.
     */
    ArrayList<ClinicListResponse.ClinicCityItem> mClinics = null;
    /**
     * Receivers registered through registerActivityBroadcastReceiver are kept here so onDestroy
     * can unregister each one.
     */
    private final ArrayList<BroadcastReceiver> mRegisteredReceivers = new ArrayList<BroadcastReceiver>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择所在城市");
        initAmap();
        loaddata();
        mClinicAdapter = new ClinicAdapter();
        // mGridView is used directly here, so it must already be bound when super.onCreate
        // returns.
        mGridView.setAdapter(mClinicAdapter);
        mGridView.setOnItemClickListener(new CityPickItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistering each receiver stops local broadcasts from reaching the destroyed activity,
        // and clearing the list drops the references to them.
        for (BroadcastReceiver re : mRegisteredReceivers) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(re);
        }
        mRegisteredReceivers.clear();
        super.onDestroy();
    }

    /**
     * Stores the chosen city under "city_select", which FindExpertFragment and
     * FindExpertHeaderFragment read ahead of "city". A null or empty city is ignored, so an
     * earlier choice stays.
     */
    public static void saveUserSelectCity(Context context, String city) {
        if (!TextUtils.isEmpty(city)) {
            PreferenceUtils.set(context, "city_select", city);
        }
    }

    private void loaddata() {
        // The request takes an empty string argument and a ClinicListCallback bound to this
        // activity.
        this.getScheduler().sendOperation(new DistributionRequest("",new ClinicListCallback(this, this)));
    }

    private void initAmap(){
        // The locator is set up with this activity's fragment manager before the receiver for its
        // location-changed action is registered.
        Locator.setup(getSupportFragmentManager());
        this.registerActivityBroadcastReceiver("me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED",
                new LocationBroadcastReceiver(this));
    }

    /**
     * Reads the extra stored under the class's fully qualified name, so String.class looks up the
     * key "java.lang.String". If the intent has no extras, the exception is printed and null is
     * returned. The cast is unchecked, so a value of another type fails only where the caller uses
     * it.
     */
    public static <T> T getBroadcastData(Intent intent, Class<T> cls) {
        try {
            return (T)intent.getExtras().get(cls.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void registerActivityBroadcastReceiver(String action, BroadcastReceiver re) {
        IntentFilter filter = new IntentFilter(action);
        // Adding the concrete class name as a category lets broadcasts tagged with it pass this
        // filter, because an intent matches only if every category it carries is in the filter.
        filter.addCategory(getClass().getName());
        LocalBroadcastManager.getInstance(this).registerReceiver(re, filter);
        mRegisteredReceivers.add(re);
    }

    final void setLocationText(final String location) {
        // A null or empty location shows the not-located text and reveals the tip. Otherwise the
        // city is formatted into the current-location string and the tip is hidden.
        if (TextUtils.isEmpty(location)) {
            mLocationTv.setText(getResources().getString(R.string.not_location_tip1));
            mLocationTipTv.setVisibility(View.VISIBLE);
        } else {
            mLocationTv.setText(getResources().getString(R.string.current_location, location));
            mLocationTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes unless both the current city and a non-empty clinic list are known, so
     * otherwise the notice keeps its previous visibility. The loop leaves i at the first matching
     * index, or at count when no cityName equals the city. For cities [A, B, C], city B stops at 1
     * and hides the notice, while city D reaches 3 and shows it.
     */
    final void setCurrentHasClinic() {
        if (!TextUtils.isEmpty(mCurrentLocationCity) && mClinics != null && mClinics.size() > 0) {
            int i = 0;
            int count = mClinics.size();
            for (ClinicListResponse.ClinicCityItem item : mClinics) {
                if (mCurrentLocationCity.equals(item.cityName)) {
                    break;
                }
                i++;
            }
            if (i == count) {
                mNoClinicTv.setVisibility(View.VISIBLE);
            }else{
                mNoClinicTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the cell's TextView in the row's tag so that recycled rows skip findViewById.
     */
    public static class ClinicCellHolder {
        TextView mTextView;
    }

    class ClinicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mClinics == null ? 0 : mClinics.size();
        }

        @Override
        public Object getItem(int position) {
            // mClinics must be non-null here; the grid asks only for positions below getCount.
            return mClinics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the item's hashCode, not from its position.
            return mClinics.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated and given a holder; a recycled convertView already
            // carries its holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ClinicLocationActivity.this).inflate(R.layout.cell_all_clinics, null);
                ClinicCellHolder holder = new ClinicCellHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.cell_all_clinics_name);
                convertView.setTag(holder);
            }
            final ClinicListResponse.ClinicCityItem item = mClinics.get(position);
            ((ClinicCellHolder)convertView.getTag()).mTextView.setText(item.cityName);
            return convertView;
        }

    }
}
