/*
 * Lets the user search hospitals, limited by the city they are in. onCreate sets up Locator and
 * parses the bundled location.json into mLocationInfo, which supplies the province and city names.
 * Each LOCATION_CHANGED broadcast runs onLocationChanged. It matches the reported names against
 * that data, stores the result in mLocation, shows the city and searches again. mLocation is the
 * shared state: both the clear icon and location changes pass mLocation.getCity() to
 * SearchHospitalListFragment.search. Typing, editor actions, manual entry and location picks are
 * handled by separate listener classes that hold this activity.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.widget.SelectLocationDialog;
import me.garsavio.foundation.utils.Locator;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_search_hospital)
public class SearchHospitalActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.hospital_search_list)
    protected SearchHospitalListFragment mHospitalsFragment = null;

    @ViewBinding(id = R.id.search_bar_content_et)
    protected EditText mSearchContent;
    @ViewBinding(id = R.id.search_bar_tv_location)
    protected TextView mLocationView;
    @ViewBinding(id = R.id.search_bar_iv_back_image)
    protected ImageView mBackIV;
    @ViewBinding(id = R.id.hospital_list_btn_add_hospital)
    protected TextView mManualInputButton;

    /**
     * This parser is filled in onCreate and backs both name matching and the location picker's
     * data.
     */
    private SelectLocationDialog.LocationParser mLocationInfo = new SelectLocationDialog.LocationParser();

    /**
     * The city comes from this object until the first broadcast updates it.
     */
    AMapLocation mLocation = new AMapLocation("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locator is set up with the support fragment manager before the location data is parsed
        // or the views are wired.
        Locator.setup(this.getSupportFragmentManager());
        mLocationInfo.parse(getLocationData());
        initView();
    }

    private void initView() {
        mBackIV.setOnClickListener(new CloseClickListener(this));

        mSearchContent.requestFocus();
        // ShowKeyboardTask runs once on the Timer's own thread, 1000 ms after focus is requested.
        new Timer().schedule(new ShowKeyboardTask(this), 1000);

        mSearchContent.setOnEditorActionListener(new SearchEditorActionListener(this));
        mSearchContent.addTextChangedListener(new SearchTextWatcher(this));

        mManualInputButton.setOnClickListener(new AddHospitalClickListener2(this));
    }

    @ClickResponder(id = R.id.clear_search_content)
    protected void onClearSearchIconClick(View v) {
        mSearchContent.setText("");
        // Clearing reruns the search with an empty query for the current city, so the list resets
        // instead of going stale.
        mHospitalsFragment.search("", mLocation.getCity());
    }

    @ClickResponder(id = R.id.search_bar_tv_location)
    protected void onLocationClick(View V) {
        SelectLocationDialog dialog = new SelectLocationDialog();
        // The dialog reuses the parsed location data, and its listener gets both the activity and
        // the dialog.
        dialog.setLocationData(mLocationInfo.getData());
        dialog.setListener(new LocationSelectListener(this, dialog));
        showDialog(dialog);
    }

    @BroadcastResponder(action = "me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED")
    protected void onLocationChanged(Context context, Intent intent) {
        // The location is expected as an extra keyed by the AMapLocation class name.
        AMapLocation location = (AMapLocation)intent.getExtras().get(AMapLocation.class.getName());
        // A missing location, province or city clears both names and shows the failure text.
        if (location == null || TextUtils.isEmpty(location.getProvince()) || TextUtils.isEmpty(location.getCity())) {
            mLocation.setProvince("");
            mLocation.setCity("");
            this.mLocationView.setText("定位失败");
        } else {
            String provinceName = mLocationInfo.getMatchedProvince(location.getProvince());
            // The city is matched within the already matched province, not the raw one.
            String cityName = mLocationInfo.getMatchedCity(provinceName, location.getCity());
            mLocation.setProvince(provinceName);
            mLocation.setCity(cityName);
            this.mLocationView.setText(cityName);
        }

        // The search runs after both branches with the current query text; after a failure the
        // city is the empty string set above.
        mHospitalsFragment.search(mSearchContent.getText().toString(), mLocation.getCity());
    }

    public String getLocationData() {
        String json;
        try {
            InputStream is = this.getAssets().open("location.json");
            // One read() fills a buffer sized by available(), and the bytes are decoded with the
            // platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read failure "{}" is returned, so the parser receives an empty JSON object.
            json = "{}";
        }
        return json;
    }
}
