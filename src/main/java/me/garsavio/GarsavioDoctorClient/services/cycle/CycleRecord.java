/*
 * JSON model of one cycle record, holding a nested user's username and the start, end, type and
 * creation values as raw strings.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class CycleRecord extends JsonModel {

    /**
     * Starts as an empty RecordUser, so it is never null before parsing.
     */
    @JsonField(key="user")
    protected RecordUser user = new RecordUser();

    @JsonField(key="start_date")
    protected String startDate;
    @JsonField(key="end_date")
    protected String endDate;
    @JsonField(key="time_type")
    protected String timeType;
    @JsonField(key="created_time")
    protected String createdTime;

    public static class RecordUser extends JsonModel{

        @JsonField(key="username")
        public String name;

    }
}
