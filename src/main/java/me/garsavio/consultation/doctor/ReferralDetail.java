/*
 * Maps a referral consultation's detail: applicant name, cellphone, introduction, image list,
 * group and service names, price, specialty text, two status fields and two doctor records.
 * ReferralDetailLoader requests it, and ReferralDetailCallback stores the parsed result on the
 * loader.
 */
package me.garsavio.consultation.doctor;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ReferralDetail extends JsonModel {

    /**
     * mApplyStatus holds the raw status key, while mStatus holds status_text. Price is kept as
     * text here, unlike the int price in ConsultationDoctor.
     */
    @JsonField(key = "status")
    public String mApplyStatus;

    @JsonField(key = "cellphone")
    public String mCellPhone;

    @JsonField(key = "doctor_info")
    public DoctorInfo mDoctorInfo;

    @JsonField(key = "group_name")
    public String mGroupName;

    @JsonField(key = "image_list")
    public ArrayList<String> mImageList;

    @JsonField(key = "introduction")
    public String mIntroduction;

    @JsonField(key = "little_doctor_info")
    public DoctorInfo mLittleDoctorInfo;

    @JsonField(key = "name")
    public String mName;

    @JsonField(key = "price")
    public String mPrice;

    @JsonField(key = "type_name")
    public String mServiceName;

    @JsonField(key = "specialize_diseases")
    public String mSpecializeDiseases;

    @JsonField(key = "status_text")
    public String mStatus;
}
