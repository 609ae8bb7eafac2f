/*
 * Maps a doctor's identity fields (clinic, hospital, id, image, name, title) through JsonModel.
 * ReferralDetail uses this type for both its doctor_info and its little_doctor_info objects.
 */
package me.garsavio.consultation.doctor;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DoctorInfo extends JsonModel {

    @JsonField(key = "clinic_name")
    public String mClinicName;

    @JsonField(key = "hospital_name")
    public String mHospitalName;

    @JsonField(key = "id")
    public String mID;

    @JsonField(key = "image")
    public String mImage;

    @JsonField(key = "name")
    public String mName;

    @JsonField(key = "title")
    public String mTitle;
}
