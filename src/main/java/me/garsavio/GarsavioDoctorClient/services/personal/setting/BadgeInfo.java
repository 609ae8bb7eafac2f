/*
 * JSON model holding three badge flags, each read from its own key in a server response, plus a
 * price info field that has no JSON key.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class BadgeInfo extends JsonModel {
    @JsonField(key = "clinic_address_badge")
    public boolean mHasAddressBadge;
    @JsonField(key = "inquiry_time_badge")
    public boolean mHasInquiryTimeBadge;
    @JsonField(key = "reply_template_badge")
    public boolean mHasReplyTemplateBadge;
    public DocPriceInfo mPriceInfo;
}
