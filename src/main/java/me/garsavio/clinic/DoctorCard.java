/*
 * JSON model of one doctor card, holding the display text and link for a doctor; DoctorStarLoader
 * requests a list of these from the "stars" array.
 */
package me.garsavio.clinic;

import me.garsavio.json.annotation.JsonField;

public class DoctorCard
{
    /**
     * Known values for mDoctorType; that field is parsed as a free string and is not checked
     * against them here.
     */
    public static final String POPULAR_TYPE = "popular";
    public static final String ORDER_TYPE = "order";
    public static final String SERVICE_TYPE = "service";

    @JsonField(key = "name")
    public String mDoctorName;

    @JsonField(key = "image")
    public String mDoctorImage;

    @JsonField(key = "clinic_name")
    public String mClinicName;

    @JsonField(key = "title")
    public String mDoctorTitle;

    @JsonField(key = "intro")
    public String mDoctorIntro;

    @JsonField(key = "url")
    public String mUrl;

    @JsonField(key = "guide_words")
    public String mDoctorGuide;

    @JsonField(key = "wap_title")
    public String mWapTitle;

    @JsonField(key = "type")
    public String mDoctorType;
}
