/*
 * Maps each JSON key to a field through JsonField; the field names differ from the keys, e.g.
 * licence fills mCertPhoto and card fills mWorkCert, so renaming a field leaves the JSON
 * unchanged.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The clinic profile of /doctormgr/regInfo/, under the keys that /doctormgr/submitCert/ posts.
 */
public class DoctorInfo extends JsonModel {
    @JsonField(key = "telephone")
    public String mTelephone;
    @JsonField(key = "avatar")
    public String mAvatar;
    @JsonField(key = "licence")
    public String mCertPhoto;
    @JsonField(key = "card")
    public String mWorkCert;
    @JsonField(key = "good_at")
    public String mGoodAt;
    @JsonField(key = "education_background")
    public String mEducationBackground;
    @JsonField(key = "achievement")
    public String mScholar;
    @JsonField(key = "welcome")
    public String mWelcomeWords;
}
