/*
 * JSON model for one slot limit: the constructor splits a grid index into weekDay = index / 3 and
 * a timeType taken from TIME_TYPE[index % 3]. Example: index 8 gives weekDay 2 and timeType "n".
 * The index must not be negative.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class TimeLimit extends JsonModel {

    private static String[] TIME_TYPE = new String[]{"a", "p", "n"};

    @JsonField(key = "week_day")
    public int weekDay;

    @JsonField(key = "time_type")
    public String timeType;

    @JsonField(key = "limit")
    public int limit;

    public TimeLimit(int index, int limit) {
        this.weekDay = index / 3;
        this.timeType = TIME_TYPE[index % 3];
        this.limit = limit;
    }
}
