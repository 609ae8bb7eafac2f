/*
 * Holds a doctor's avatar URL, id, name, title and clinic name, each filled from the JSON key
 * named in its JsonField annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 *
 * model of doctor information parsed from JSON.
 *
 */
public class VideoDoctorInfo extends JsonModel {

    /**
     * The avatar URL comes from the key image, not from a key named after the field.
     */
    @JsonField(key = "image")
    public String avatarUrl;

    @JsonField(key = "doc_id")
    public String doctorId;

    @JsonField(key="doc_name")
    public String doctorName;

    @JsonField(key="doctor_title")
    public String doctorTitle;

    @JsonField(key="clinic_name")
    public String clinicName;


}
