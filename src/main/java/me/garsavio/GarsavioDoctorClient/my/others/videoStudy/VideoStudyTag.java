/*
 * JSON model for one video study tag: key "tag" maps to mVideoTag and key "clinic_no" maps to
 * mClinicNo.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class VideoStudyTag extends JsonModel {

    @JsonField(key = "tag")
    public String mVideoTag;

    @JsonField(key = "clinic_no")
    public String mClinicNo;
}
