/*
 * Extends the basic add-registration record with the fields a detail screen reads. These are the
 * address, available time, patient id and image, hint, time type, service code and image URLs,
 * each filled from the JSON key in its JsonField annotation.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class AddRegDetail extends AddRegInfo {
    /**
     * Period codes; "a" is also reused by AddRegInfo.AddRegStatus as the code for an accepted
     * status.
     */
    public static final String TIME_TYPE_AM = "a";
    public static final String TIME_TYPE_PM = "p";
    public static final String TIME_TYPE_NIGHT = "n";

    @JsonField(key = "address")
    protected String mAvailableAddress;
    @JsonField(key = "available_time")
    protected String mAvailableTime;
    @JsonField(key = "user_id")
    protected String user_id;
    @JsonField(key = "hint")
    protected String mHint;
    @JsonField(key = "user_image")
    protected String user_image;
    /**
     * Both flags start as false. PatientCardClickListener checks is_personal_doc_patient before
     * is_my_patient when picking which card to open.
     */
    @JsonField(key = "is_personal_doc_patient")
    protected boolean is_personal_doc_patient = false;
    @JsonField(key = "is_my_patient")
    protected boolean is_my_patient = false;
    @JsonField(key = "user_tmp_time")
    protected String userTmpTime;
    @JsonField(key = "time_type")
    protected String mTimeType;
    @JsonField(key = "service_code")
    protected String mServiceCode;
    /**
     * Starts as an empty list rather than null.
     */
    @JsonField(key = "image_list")
    protected ArrayList<String> mImageList = new ArrayList<String>();

}
