/*
 * Holds the profile a doctor submits at registration as public strings: contact details, identity
 * and licence photos, city, hospital, department, title and profile texts. Each field is bound
 * through its JsonField annotation to the JSON key named there, so the key, not the Java name, is
 * what appears in the JSON.
 */
package me.garsavio.GarsavioDoctorClient.common.login.model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class RegistrationInfo extends JsonModel {

    @JsonField(key = "telephone")
    public String mTelephone; // 电话
    @JsonField(key = "email")
    public String mEmail; // email地址

    @JsonField(key = "name")
    public String mName; // 真实姓名
    /**
     * Java names here differ from their keys (card_photo, license_photo, and later achievement and
     * source_info); the key string alone decides the JSON name.
     */
    @JsonField(key = "card_photo")
    public String mCertPhoto; // 身份证photo
    @JsonField(key = "license_photo")
    public String mWorkCert; // 执业证photo

    @JsonField(key = "city_id")
    public String mCityId; // 所在城市id
    @JsonField(key = "city_str")
    public String mCityStr; // 所在城市

    @JsonField(key = "hospital_other")
    public String mHospital; // 手写所在医院
    @JsonField(key = "hospital_str")
    public String mHospitalStr; // 所在医院
    @JsonField(key = "hospital")
    public String mHospitalID; // 医院id

    @JsonField(key = "department")
    public String mDepartment; // 所在科室
    @JsonField(key = "title")
    public String mTitle; // 职称
    @JsonField(key = "education_background")
    public String mEducationBackground; // 教育背景

    @JsonField(key = "avatar_photo")
    public String mAvatar = null; // 头像photo
    @JsonField(key = "welcome")
    public String mWelcomeWords; // 人气语句
    @JsonField(key = "good_at")
    public String mGoodAt; // 擅长

    @JsonField(key = "achievement")
    public String mScholar; // 学术成就

    @JsonField(key = "source_info")
    public String mChannelCode; // 用户来源的渠道
}
