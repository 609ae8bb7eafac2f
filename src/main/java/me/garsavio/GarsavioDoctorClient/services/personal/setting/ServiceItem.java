/*
 * JSON-mapped data for one service row: title, url, open state, vertical type, service code, upper
 * service count, work year and introduction.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.json.annotation.JsonField;

public class ServiceItem {
    @JsonField(key = "introduction")
    public String introduction;
    @JsonField(key = "upper_service_num")
    public String maxServiceNum;
    /**
     * hasSetPrice has no JSON key and starts false. ServiceToggleClickListener passes it to the
     * holder's submit as it stands.
     */
    public boolean hasSetPrice = false;
    @JsonField(key = "is_open")
    public boolean isOpen = false;
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "url")
    public String url;
    @JsonField(key = "vertical_type")
    public String verticalType;
    @JsonField(key = "service_code")
    public String serviceCode;
    @JsonField(key = "work_year")
    public String workYear;

}
