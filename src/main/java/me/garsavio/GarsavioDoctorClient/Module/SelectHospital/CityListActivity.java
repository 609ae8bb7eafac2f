package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the cities of the province at index "b4". Picking one opens HospitalListActivity, whose
 * result is passed up with the city id added.
 */
@ContentView(id = R.layout.activity_simple_list)
public class CityListActivity extends CYDoctorActivity implements OnItemClickListener {

    public static final String KEY_CITY_ID = "city_id";

    @IntentArgs(key = "b4")
    private int mProvinceIndex;

    @ViewBinding(id = R.id.list_view)
    private ListView mListView;

    /**
     * -1 means no city has been picked yet, so no id is added to the result.
     */
    private int mSelectedCityId = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any RESULT_OK from the hospital list is relayed and this page finishes too, returning
        // two levels up.
        if (resultCode == RESULT_OK) {
            if (mSelectedCityId != -1) {
                intent.putExtra(KEY_CITY_ID, mSelectedCityId);
            }
            setResult(RESULT_OK, intent);
            finish();   // 返回上上级目录
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.city_list_title));

        final AppGlobal app = AppGlobal.sharedInstance();

        // 找出 mProvinceIndex 位置的省份，得到该省的城市列表，并显示
        try {
            JSONArray provinceList = new JSONArray(app.getProvinceCityList());  // 省份/城市列表
            // Each province entry is an array with its cities at index 2. Each city is an array
            // with its id at index 0.
            JSONArray cityList = provinceList.getJSONArray(mProvinceIndex).getJSONArray(2);
            ProvinceCityAdapter adapter = new ProvinceCityAdapter(this, cityList);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONArray item = (JSONArray) parent.getItemAtPosition(position);   // 得到 position 位置的城市信息
        try {
            // The id must be stored as a JSON integer; any other type fails the cast, which this
            // catch does not handle.
            int cityId = (Integer) item.get(0); // 得到所选城市的编号
            mSelectedCityId = cityId;   // 保存选择的城市编号（最后会返回到上面的页面）

            // 选择了城市，跳转到医院列表
            NV.or(this, 0, HospitalListActivity.class, "d2", cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
