/*
 * Shows a list of map points of interest and hands the chosen one back to the calling activity.
 * The host fills or empties the list through fillData and clearData, and no web load operation is
 * supplied. Tapping a row puts the stored city name and the point's title, latitude and longitude
 * into an OK result, then finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import me.garsavio.support.base.CYListAdapter;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class LocationListFragment extends CYListFragment<PoiItem> {
    /**
     * City passed to the latest fillData call. clearData leaves it unchanged, and onItemClick
     * sends it with whichever point is chosen.
     */
    private String mCityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(PoiItem.class, LocationViewHolder.class);
        // Rows come only from fillData, not from a load started by the base class.
        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent divider with zero height leaves no visible line or gap between rows.
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(0);
        getListView().setRefreshEnabled(false);
        getListView().setLoadMoreEnabled(false);
        getListView().setOnScrollListener(getOnScrollListener());
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PoiItem item = (PoiItem) getListView().getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra(ClinicLocationSearchActivity.KEY_CITY, mCityName);
        intent.putExtra(ClinicLocationSearchActivity.KEY_LOCATION, item.getTitle());
        intent.putExtra(ClinicLocationSearchActivity.KEY_LATITUDE, item.getLatLonPoint().getLatitude());
        intent.putExtra(ClinicLocationSearchActivity.KEY_LONGITUDE, item.getLatLonPoint().getLongitude());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Replaces all rows with data and records the city those points belong to.
     */
    public void fillData(List<PoiItem> data, String cityName) {
        CYListAdapter adapter = getAdapter();
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        mCityName = cityName;
    }

    public void clearData() {
        CYListAdapter adapter = getAdapter();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    private AbsListView.OnScrollListener getOnScrollListener() {
        return new LocationListScrollListener(this);
    }
}
