/*
 * Shows the province list for picking a hospital location. On create it reads the cached province
 * and city JSON string from ClinicDataManager. If that string is empty, it starts a blocking
 * network load whose ProvinceCityListCallback is handed this activity; otherwise it builds the
 * list at once through updateList. A tap on a row opens CityListActivity with the row position.
 * When that screen returns RESULT_OK, this activity passes the same result data back to its own
 * caller and finishes, so one pick closes both screens.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity 省份城市选择页面
 *
 */
@ContentView(id = R.layout.activity_simple_list)
public class ProvinceListActivity extends CYDoctorNetworkActivity implements AdapterView.OnItemClickListener {

    @ViewBinding(id = R.id.list_view)
    private ListView mListView;

    /**
     * Activity 加载数据
     * 
     */
    private void loadHospitalList() {
        // The operation reports back through ProvinceCityListCallback, which gets this activity
        // twice; the page is blocked by the loading hint until the operation ends.
        HospitalListOperation op = new HospitalListOperation(
                new ProvinceCityListCallback(this, this));
        getScheduler().sendBlockOperation(this, op, getString(R.string.loading_hint));
    }

    /**
     * Empty, so a retry request does nothing on this page.
     */
    @Override
    public void retryLoadingList() {
    }

    /**
     * Activity 跟新数据到UI
     * 
     * @param result 要更新的数据
     */
    final void updateList(String result) {
        // If the string is not a JSON array, the exception is only printed and the list is left
        // with no adapter and no click listener.
        try {
            JSONArray array = new JSONArray(result);
            ProvinceCityAdapter adapter = new ProvinceCityAdapter(this, array);
            mListView.setAdapter(adapter);
            // The click listener is attached only after an adapter exists, so rows become
            // clickable only once the data has parsed.
            mListView.setOnItemClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the city list, goes to the base
        // handler and keeps this page open for another pick.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.province_list_title));

        String hospitalList = ClinicDataManager.sharedInstance().getProvinceCityList();
        // TextUtils.isEmpty is true for both null and "", so either case triggers the network load
        // instead of parsing.
        if (TextUtils.isEmpty(hospitalList)) {
            loadHospitalList();
        } else {
            updateList(hospitalList);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row position is sent under "b4" with request code 0; the result
        // arrives in onActivityResult.
        NV.or(this, 0, CityListActivity.class, "b4", position);
    }
}
