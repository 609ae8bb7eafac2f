/*
 * Searches for a clinic location within a chosen city. The screen shows the city from city_name,
 * or a default, and prefills the input with primary_location. Each text change goes to
 * ClinicLocationSearchWatcher. Tapping the city passes CityListActivity with request 4100 to
 * NV.or, and a successful result replaces the shown city name. The KEY_ constants name the extras
 * that ClinicDetailLocationActivity reads back.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.KeyboardUtils;

@ContentView(id=R.layout.activity_clinic_location_search)
public class ClinicLocationSearchActivity extends CYBaseCompatActivity {

    /**
     * ClinicDetailLocationActivity reads its result extras under these four keys.
     */
    public static String KEY_CITY = "city";
    public static String KEY_LOCATION = "location";
    public static String KEY_LATITUDE = "latitude";
    public static String KEY_LONGITUDE = "longitude";

    @IntentArgs(key="primary_location")
    protected String mPrimaryLocation;

    @IntentArgs(key="city_name")
    protected String mCityName;

    @ViewBinding(id=R.id.city_tv)
    protected TextView mCityTV;

    @ViewBinding(id=R.id.input_location_et)
    protected EditText mInputLocationET;

    @ViewBinding(id=R.id.suggestion_list_fragment)
    protected LocationListFragment mResultListFragment;

    PoiSearch.Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addListener runs before initView, so the watcher also receives the prefilled text that
        // initView sets.
        addListener();
        initView();
    }

    private void initView() {
        setTitle("门诊地址设置");
        if (!TextUtils.isEmpty(mCityName)) {
            mCityTV.setText(mCityName);
        }
        else {
            // Shown when no city_name extra was passed.
            mCityTV.setText("北京");
        }

        if (!TextUtils.isEmpty(mPrimaryLocation)) {
            mInputLocationET.setText(mPrimaryLocation);
            // Places the cursor at the end of the prefilled text.
            mInputLocationET.setSelection(mPrimaryLocation.length());
        }
    }

    private void addListener() {
        mInputLocationET.addTextChangedListener(new ClinicLocationSearchWatcher(this));
    }

    @ClickResponder(id=R.id.city_tv)
    protected void onCityClicked(View view) {
        // The keyboard is hidden before control moves on for request 4100.
        KeyboardUtils.hideSoftInput(this);
        NV.or(this, 4100, CityListActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4100 && resultCode == RESULT_OK) {
            // The literal "city" equals CityListFragment.KEY_CITY, under which the picked name is
            // returned.
            mCityName = data.getStringExtra("city");
            mCityTV.setText(mCityName);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each call creates a new listener bound to this activity.
     */
    PoiSearch.OnPoiSearchListener getPoiSearchResultListener() {
        return new ClinicLocationPoiSearchListener(this);
    }
}
