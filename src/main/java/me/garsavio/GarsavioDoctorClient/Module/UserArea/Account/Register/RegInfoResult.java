/*
 * JSON model of the saved registration form read by RegInfoResponseListener. Each field maps one
 * reply key.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * What /doctormgr/regInfo/ holds of the registration form.
 */
public class RegInfoResult extends JsonModel {
    @JsonField(key = "email")
    public String mEmail;

    /**
     * Starts at -1 before parsing, and the listener copies it to the activity unchanged.
     */
    @JsonField(key = "city_id")
    public int mCityId = -1;

    @JsonField(key = "city_str")
    public String mCityStr;

    /**
     * Starts at -1. RegInfoResponseListener shows hospital_other instead of hospital_str while the
     * id is still -1.
     */
    @JsonField(key = "hospital")
    public int mHospitalId = -1;

    @JsonField(key = "hospital_str")
    public String mHospitalStr;

    @JsonField(key = "hospital_other")
    public String mHospitalOther;

    @JsonField(key = "department")
    public String mDepartment;

    @JsonField(key = "title")
    public String mTitle;
}
