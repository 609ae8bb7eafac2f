/*
 * Screen where a doctor is chosen from an offline clinic list and then either returned to the
 * caller or sent in an appointment request. It hosts a search header fragment and a
 * FindExpertFragment that holds the checked doctor, and shows the chosen city in the action bar's
 * right text. onCreate builds header, city and content in that order; a city picked in
 * ClinicLocationActivity rebuilds all three the same way. The reset methods pass filter changes on
 * to the content fragment, and onClickSend reads the checked doctor's id and name from that
 * fragment.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;

@ContentView(id = R.layout.activity_problem_clinic_list)
public class OfflineClinicListMainActivity extends CYBaseCompatActivity {
    /**
     * onClickSend compares this with mComeFrom to decide between returning a result and sending an
     * appointment request.
     */
    public static final String COME_FROM_UNLIMIT_CHAT = "come_from_unlimit";
    /**
     * Extra keys under which the checked doctor's id and name go back to the caller.
     */
    public static final String RESULT_CLINIC_DOCTOR_ID = "clinic_doctor_id";
    public static final String RESULT_DOCTOR_NAME = "doctor_name";
    private static final int REQCODE_SELECT_CITY = 233;

    private FindExpertFragment mFindExpertFragment;
    public FindExpertHeaderFragment mFindExpertHeaderFragment;

    private int mContainerId = R.id.activity_offline_clinic_list_layout;
    private int mHeaderContainerId = R.id.activity_offline_clinic_header_layout;

    protected TextView mLocationTextView;
    private FragmentManager mFragmentManager;

    /**
     * The IntentArgs fields are filled from the extras of the same keys by the processor's
     * parseExtrasInternal.
     */
    @IntentArgs(key = "clinic_doctor_id")
    protected String mClinicDoctorId;

    @IntentArgs(key = "problem_id")
    protected String mProblemId;

    @IntentArgs(key = "come_from")
    protected String mComeFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择医生");
        mLocationTextView = getCYClinicActionBar().getRightText();
        mLocationTextView.setCompoundDrawablePadding(4);
        mLocationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_location, 0, 0, 0);
        mFragmentManager = getSupportFragmentManager();
        initSearchHeader();
        initCity();
        initContent();
    }

    @ClickResponder(id= R.id.problem_clinic_list_send)
    public void onClickSend(View sender){
        // Nothing is sent until a doctor is checked in the list fragment.
        if (TextUtils.isEmpty(mFindExpertFragment.mCheckedClinicDoctorId)){
            showToast("请选择一名医生");
        }
        else{
            // Callers from the unlimited chat get the choice back as an activity result rather
            // than a request sent from here.
            if(mComeFrom.equals(COME_FROM_UNLIMIT_CHAT)){
                // With no network the screen stays open and only a toast appears, so the user can
                // retry.
                if(!NetworkUtils.getNetworkState(getApplicationContext())){
                    showToast(R.string.default_net_error);
                }
                else{
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_CLINIC_DOCTOR_ID, mFindExpertFragment.mCheckedClinicDoctorId);
                    intent.putExtra(RESULT_DOCTOR_NAME, mFindExpertFragment.mChecckedName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            else {
                // The single checked id is wrapped in a list because the request posts a list of
                // doctor ids.
                new SendAppointRequest(mProblemId, new ArrayList<String>(Arrays.asList(mFindExpertFragment.mCheckedClinicDoctorId)),
                        new SubmitCallback(this, getBaseContext())).sendOperation(getScheduler());
            }
        }
    }
    /**
     * The returned listener handles taps on the action bar's right text, which shows the city.
     */
    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new LocationClickListener(this);
    }

    private void initCity(){
        // The city_select preference defaults to a fixed city name, so the city screen opens only
        // when city is empty and city_select was stored as an empty string; otherwise the selected
        // city is shown, falling back to city.
        String defaultCity = PreferenceUtils.get(getBaseContext(), "city", "");
        String selectCity = PreferenceUtils.get(getBaseContext(), "city_select", "北京市");
        if(TextUtils.isEmpty(defaultCity) && TextUtils.isEmpty(selectCity)){
            NV.or(this, REQCODE_SELECT_CITY, ClinicLocationActivity.class);
        }
        else{
            mLocationTextView.setText(TextUtils.isEmpty(selectCity)?defaultCity:selectCity);
        }
    }

    private void initSearchHeader(){
        mFindExpertHeaderFragment = new FindExpertHeaderFragment();
        // Each call makes a new fragment and replaces the old one; commitAllowingStateLoss lets
        // this run even after state is saved, as may happen when it is called from
        // onActivityResult.
        mFragmentManager.beginTransaction().replace(mHeaderContainerId, mFindExpertHeaderFragment).commitAllowingStateLoss();
    }

    private void initContent(){
        mFindExpertFragment = new FindExpertFragment();
        mFragmentManager.beginTransaction().replace(mContainerId, mFindExpertFragment).commitAllowingStateLoss();
    }

    /**
     * The null checks cover calls made before initContent has created the fragment.
     */
    public void resetDistrict(String districtName){
        if(mFindExpertFragment!=null){
            mFindExpertFragment.resetDistrict(districtName);
        }
    }

    public void resetTime(String timeName) {
        if(mFindExpertFragment!=null){
            mFindExpertFragment.resetTime(timeName);
        }
    }

    public void resetDepartment(String departName) {
        if(mFindExpertFragment!=null){
            mFindExpertFragment.resetDepartment(departName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A city chosen on the location screen rebuilds header, city label and list in the same
        // order as onCreate; any other result goes to the superclass.
        if (resultCode == RESULT_OK && requestCode == REQCODE_SELECT_CITY) {
            initSearchHeader();
            initCity();
            initContent();
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
