/*
 * Holds one hospital guide record parsed from JSON. Each public field is filled from the key named
 * in its @JsonField annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import me.garsavio.json.annotation.JsonField;

public class HospitalRecord {

    @JsonField(key = "id")
    public Integer id;

    @JsonField(key = "username")
    public String username;

    @JsonField(key = "created_time")
    public String createdTime;

    @JsonField(key = "display")
    public String display;
    
    @JsonField(key = "days")
    public String days;
}
