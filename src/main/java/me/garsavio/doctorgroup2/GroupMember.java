/*
 * Holds one group member's profile as parsed from JSON: member and doctor ids, name, title, role,
 * hospital, clinic and image.
 */
package me.garsavio.doctorgroup2;

import me.garsavio.json.annotation.JsonField;

public class GroupMember {

    @JsonField(key = "member_id")
    public String mMemberId;

    @JsonField(key = "image")
    public String mImage;

    @JsonField(key = "clinic_name")
    public String mClinicName;

    @JsonField(key = "doctor_id")
    public String mDocId;

    /**
     * Compare with the ROLE_ constants in DoctorGroup.
     */
    @JsonField(key = "role")
    public String mRole;

    @JsonField(key = "title")
    public String mTitle;

    @JsonField(key = "hospital_name")
    public String mHospitalName;

    @JsonField(key = "name")
    public String mName;
}
