/*
 * Holds one badge's extra info, decoded from JSON by the JsonModel base. Each public field is
 * filled from the key named in its JsonField annotation.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class BadgeExtraInfo extends JsonModel {
    /**
     * One-letter codes that the status field is compared against.
     */
    public static final String STATUS_NEW = "n";
    public static final String STATUS_PASS = "p";
    public static final String STATUS_WAITING = "w";

    @JsonField(key = "name")
    public String name;

    @JsonField(key = "status")
    public String status;

    @JsonField(key = "prize")
    public int prize;

    @JsonField(key = "status_txt")
    public String statusText;

    @JsonField(key = "pay_status")
    public String payStatus;
}
