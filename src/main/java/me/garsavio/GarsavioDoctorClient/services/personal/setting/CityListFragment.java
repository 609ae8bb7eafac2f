/*
 * Shows the city list with pinyin headers and returns the tapped city to its activity. The
 * activity passes its list in through fillListData, and onResume copies it into the adapter. The
 * adapter draws CityPinyinItem rows with FirstPinyinViewHolder and NameCodePair rows with
 * CityItemViewHolder. Auto-loading, refresh and load-more are switched off and no network
 * operation is supplied.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.CYListAdapter;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.KeyboardUtils;

public class CityListFragment extends CYListFragment<Object> {

    /**
     * ClinicLocationSearchActivity reads the result under the literal "city", so the two must stay
     * equal.
     */
    public static final String KEY_CITY = "city";
    /**
     * fillListData replaces this reference outright.
     */
    private List<Object> mCityList = new ArrayList<Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(CityPinyinItem.class, FirstPinyinViewHolder.class);
        getAdapter().addViewHolder(NameCodePair.class, CityItemViewHolder.class);
        setAutoLoadingFlag(false);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // null because the rows are supplied locally through fillListData.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        getListView().setRefreshEnabled(false);
        getListView().setLoadMoreEnabled(false);
        getListView().setOnScrollListener(new CityListScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        KeyboardUtils.hideSoftInput(this.getActivity());
        Object listItem =  getListView().getItemAtPosition(position);
        // Header rows do nothing; a city row sets RESULT_OK with its name and finishes the
        // activity.
        if (listItem instanceof NameCodePair) {
            Intent intent = new Intent();
            intent.putExtra(KEY_CITY, ((NameCodePair) listItem).mName);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume keeps the rows in step with mCityList.
        updateListView();
    }

    public void fillListData(List<Object> list) {
        mCityList = list;
    }

    private void updateListView() {
        CYListAdapter adapter = getAdapter();
        // Clearing before addAll keeps repeated resumes from duplicating the rows.
        adapter.clear();
        adapter.addAll(mCityList);
        adapter.notifyDataSetChanged();
    }
}
