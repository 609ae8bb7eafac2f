/*
 * Loads clinic doctor data in one of two modes. The long constructor asks for one page of doctors,
 * filtered by city, time, county, clinic and position. The three-argument constructor asks for
 * page 1 with with_select_info=1 to get the filter options. buildUrlQuery encodes these fields
 * into the query string, and parseResponseString returns a ClinicFilterData in select-info mode or
 * a list of ClinicDoctor otherwise.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClinicDoctorsRequest extends NetworkOperation {
    private String mCity;
    private String mClinic;
    private String mCounty;
    private String mCurrentDoctorId;
    private int mPage = 0;
    private String mTime;
    private double mLat = 0.0D;
    private double mLon = 0.0D;
    /**
     * Only the three-argument constructor sets this to 1. Its value decides both the
     * with_select_info parameter and which branch parses the response.
     */
    private int isNeedSelectInfo = 0;

    public ClinicDoctorsRequest(int page, String city, String time, String county, String clinic, double lat, double lon, String currentDoctorId, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.mPage = page;
        this.mCity = city;
        this.mTime = time;
        this.mCounty = county;
        this.mClinic = clinic;
        this.mLat = lat;
        this.mLon = lon;
        this.mCurrentDoctorId = currentDoctorId;
    }

    /**
     * Time, county and clinic stay null, and lat and lon stay 0.0. The query then carries only
     * page 1, the flag, the doctor id, the city and "lat=0.0&lon=0.0".
     */
    public ClinicDoctorsRequest(String city, String currentDoctorId, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.mCity = city;
        this.isNeedSelectInfo = 1;
        this.mPage = 1;
        this.mCurrentDoctorId = currentDoctorId;
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();
        // For example, page 2 in list mode, with city "X", every other string empty, lat 1.5 and
        // lon 2.0, gives
        // "/api/v7/garsavio_clinic/clinic_doctors/?page=2&with_select_info=0&city=X&lat=1.5&lon=2.0".
        builder.append("/api/v7/garsavio_clinic/clinic_doctors/?page=" + this.mPage + "&with_select_info=" + this.isNeedSelectInfo);
        // Null or empty strings are left out of the query; every present one is URL-encoded first.
        if (!TextUtils.isEmpty(this.mCurrentDoctorId)) {
            builder.append("&clinic_doctor_id=" + URLEncoder.encode(this.mCurrentDoctorId));
        }
        if (!TextUtils.isEmpty(this.mCity)) {
            builder.append("&city=" + URLEncoder.encode(this.mCity));
        }
        if (!TextUtils.isEmpty(this.mTime)) {
            builder.append("&time=" + URLEncoder.encode(this.mTime));
        }
        if (!TextUtils.isEmpty(this.mCounty)) {
            builder.append("&county=" + URLEncoder.encode(this.mCounty));
        }
        if (!TextUtils.isEmpty(this.mClinic)) {
            builder.append("&clinic=" + URLEncoder.encode(this.mClinic));
        }
        // Coordinates are always appended, even when both are 0.0.
        builder.append("&lat=" + this.mLat + "&lon=" + this.mLon);
        return builder.toString();
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        ClinicFilterData filterData = null;
        ArrayList doctorList = null;
        try {
            // Any exception is caught below and only printed, so a malformed response still gives
            // a result, with null content.
            if (this.isNeedSelectInfo == 1) {
                JSONObject selectInfo = NBSJSONObjectInstrumentation.init(response).optJSONObject("select_info");
                filterData = (ClinicFilterData) new ClinicFilterData().fromJSONObject(selectInfo);
            } else {
                JSONArray array = NBSJSONObjectInstrumentation.init(response).optJSONArray("doctor_list");
                // A missing "doctor_list" leaves the list null rather than empty.
                if (array != null) {
                    doctorList = new ArrayList();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.optJSONObject(i);
                        ClinicDoctor doctor = (ClinicDoctor) new ClinicDoctor().fromJSONObject(object);
                        doctorList.add(doctor);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The select-info request yields the filter options, otherwise a page of doctors
        Object content;
        if (this.isNeedSelectInfo == 1) {
            content = filterData;
        } else {
            content = doctorList;
        }
        return new NetworkOperation.OperationResult(content);
    }
}
