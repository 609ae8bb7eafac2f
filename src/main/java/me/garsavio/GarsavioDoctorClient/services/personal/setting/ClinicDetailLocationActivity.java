/*
 * Edits the clinic address. onCreate asks the server for the stored address through a blocking
 * request handled by ClinicLocationCallback. It also prepares a continuous, high-accuracy location
 * client whose results go to ClinicDetailLocationListener. updateView shows the stored address and
 * starts location updates only when no primary address is set. Results for request 4099 replace
 * the city, address text and coordinates. getParam builds the submitted pairs, and pressing back
 * with edits that differ from the loaded values asks for confirmation first.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;

@ContentView(id=R.layout.activity_clinic_detail_location)
public class ClinicDetailLocationActivity extends CYBaseCompatActivity {

    /**
     * Together with mDetailLocation, this is the baseline onBackPressed compares against to detect
     * unsaved edits.
     */
    @IntentArgs(key="primary_location")
    protected String mPrimaryLocation = "";
    @IntentArgs(key="detail_location")
    protected String mDetailLocation = "";
    /**
     * Stays 0 unless an extra or a search result supplies a coordinate.
     */
    @IntentArgs(key="latitude")
    protected double mLatitude = 0;
    @IntentArgs(key="longitude")
    protected double mLongitude = 0;

    @ViewBinding(id=R.id.primary_location_tv)
    protected TextView mPrimaryLocationTV;

    @ViewBinding(id=R.id.detail_location_et)
    protected EditText mDetailLocationET;

    /**
     * Created in initLocateTool, and stopped and released in onDestroy.
     */
    AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Passed as city_name when requesting a search and sent as "city" by getParam; it starts null.
     */
    String mLocatedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("门诊地址设置");
        requestLocation();
        initView();
    }

    private void requestLocation() {
        // The instance is discarded; getNetworkState is called statically.
        new NetworkUtils();
        // When offline, only a toast is shown and no request is sent, so the fields keep their
        // intent values.
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_error);
        }
        else{
            // The response is parsed as ClinicAddress, and the loading string is shown while the
            // operation blocks.
            getScheduler().sendBlockOperation(
                    this, new ObjectRequest(
                    "/personal_doctor/primary_doctor/doctor/get_clinic_address/",
                    ClinicAddress.class,
                    new ClinicLocationCallback(this)), R.string.loading
            );
        }
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        // The action-bar right text, set to the submit label in initView, triggers this listener.
        return new ClinicSubmitClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the client is released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        String primaryLocation = mPrimaryLocationTV.getText().toString();
        // Both texts are compared to the loaded values ignoring case. Example: a loaded detail
        // "Room 2" and a typed "room 2" count as unchanged and exit directly.
        if (mDetailLocationET.getText().toString().equalsIgnoreCase(mDetailLocation) &&
                primaryLocation.equalsIgnoreCase(mPrimaryLocation)) {
            super.onBackPressed();
        }
        else {
            AlertDialogFragment dialog = new AlertDialogFragment();
            // The confirm and cancel handling lives in ExitDialogClickListener.
            showDialog(dialog.setTitle("确认").
                    setMessage("有未保存的修改，确定返回？").
                    setButtons("确定", "取消").
                    setOnButtonClickListener(new ExitDialogClickListener(this)), "");
        }
    }

    private void initView() {
        // Must run before updateView, which dereferences mLocationClient when no primary address
        // is set.
        initLocateTool();
        getCYClinicActionBar().getRightText().setText(R.string.submit);
        getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
    }

    final void updateView() {
        mDetailLocationET.clearFocus();
        // An empty stored address starts the location client instead of showing text.
        if (!TextUtils.isEmpty(mPrimaryLocation)) {
            mPrimaryLocationTV.setText(mPrimaryLocation);
        }
        else {
            mLocationClient.startLocation();
        }
        if (!TextUtils.isEmpty(mDetailLocation)) {
            mDetailLocationET.setText(mDetailLocation);
            // Puts the cursor after the last character of the prefilled detail text.
            mDetailLocationET.setSelection(mDetailLocation.length());
        }
    }

    private void initOption() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // false keeps the client reporting positions until stopLocation in onDestroy.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setGpsFirst(true);
    }

    private void initLocateTool() {
        initOption();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new ClinicDetailLocationListener(this));
    }

    @ClickResponder(id=R.id.primary_location_tv)
    protected void onLocateClicked(View view) {
        new NetworkUtils();
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_error);
        }
        else{
            // 4099 must match the check in onActivityResult; the current mLocatedCity goes along
            // as city_name.
            NV.or(this, 4099,
                    ClinicLocationSearchActivity.class,
                    "city_name", mLocatedCity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or a cancelled result goes to the superclass and leaves the fields
        // unchanged; missing coordinates read as 0.
        if (requestCode == 4099 && resultCode == RESULT_OK) {
            mLocatedCity = data.getStringExtra(ClinicLocationSearchActivity.KEY_CITY);
            mPrimaryLocationTV.setText(data.getStringExtra(ClinicLocationSearchActivity.KEY_LOCATION));
            mLatitude = data.getDoubleExtra(ClinicLocationSearchActivity.KEY_LATITUDE, 0);
            mLongitude = data.getDoubleExtra(ClinicLocationSearchActivity.KEY_LONGITUDE, 0);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns ten strings as alternating keys and values. Example: mLatitude 39.9 gives "lat"
     * followed by "39.9"; the city value is null if mLocatedCity was never set.
     */
    final String[] getParam() {
        String[] param = new String[] {
                "city", mLocatedCity,
                "clinic_address", mPrimaryLocationTV.getText().toString(),
                "clinic_detail_address", mDetailLocationET.getText().toString(),
                "lat", Double.toString(mLatitude),
                "lon", Double.toString(mLongitude)
        };
        return param;
    }

    /**
     * The server response for the stored address; its coordinates arrive as strings, while the
     * activity keeps doubles.
     */
    public static class ClinicAddress {
        @JsonField(key="lon")
        public String mLongitude;
        @JsonField(key="lat")
        public String mLatitude;
        @JsonField(key="city")
        public String mCity;
        @JsonField(key="clinic_address")
        public String mPrimaryLocation;
        @JsonField(key="clinic_detail_address")
        public String mDetailLocation;
    }

    /**
     * The submit response: a success flag plus the server's error message.
     */
    public static class SubmitResult {
        @JsonField(key="success")
        public boolean mSuccess;
        @JsonField(key="error_msg")
        public String mErrorMsg;
    }
}
