/*
 * Data holder for the detail response. Each public field is tagged with the JSON key it maps to:
 * introduction and URL strings for the sections and their "about" pages, plus the is_expert flag.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import me.garsavio.json.annotation.JsonField;

public class XinjieliDetail {
    @JsonField(
        key = "about_chafanglundao"
    )
    public String mAboutCfldUrl;
    @JsonField(
        key = "about_tongdaogonghua"
    )
    public String mAboutTdghUrl;
    @JsonField(
        key = "about_patient_class"
    )
    public String mAboutPatientUrl;
    @JsonField(
        key = "about_video_zone"
    )
    public String mAboutVideoUrl;
    @JsonField(
        key = "chafanglundao"
    )
    public String mCfldUrl;
    @JsonField(
        key = "tongdaogonghua"
    )
    public String mTdghUrl;
    @JsonField(
        key = "patient_class"
    )
    public String mPatientUrl;
    @JsonField(
        key = "introduction"
    )
    public String mIntroduction;
    @JsonField(
        key = "is_expert"
    )
    public boolean mIsExpert;

    public XinjieliDetail() {
    }
}
