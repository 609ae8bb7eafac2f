/*
 * Lists city names handed in by the host and returns the tapped one to the calling activity.
 * fillListData stores the list and rebuilds the adapter from it. Tapping a row puts that city
 * under KEY_CITY in an OK result and finishes the activity. No web load is supplied, and refresh
 * and load-more are both off.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYListAdapter;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class MatchedCityListFragment extends CYListFragment<String> {

    /**
     * Result extra key under which onItemClick returns the chosen city name.
     */
    public static final String KEY_CITY = "city";

    /**
     * Starts empty, and each fillListData call replaces it with the caller's list itself rather
     * than a copy.
     */
    private List<String> mCityList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(String.class, MatchedCityItemViewHolder.class);
        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setBackgroundResource(R.color.disable_dark);
        getListView().setRefreshEnabled(false);
        getListView().setLoadMoreEnabled(false);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String city = (String) getListView().getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra(KEY_CITY, city);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Clearing before adding keeps cities from an earlier list from staying among the new ones.
     */
    private void updateListView() {
        CYListAdapter adapter = getAdapter();
        adapter.clear();
        adapter.addAll(mCityList);
        adapter.notifyDataSetChanged();
    }

    public void fillListData(List<String> cityList) {
        mCityList = cityList;
        updateListView();
    }
}
