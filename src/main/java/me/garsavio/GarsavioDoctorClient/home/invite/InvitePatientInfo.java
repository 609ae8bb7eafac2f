/*
 * One invited patient row, decoded from JSON by the JsonModel base. isStart has no JSON key, so
 * parsing leaves it as it is.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class InvitePatientInfo extends JsonModel{
    public static final String RECRUIT_REWARD_STATUS_NOT = "n";
    public static final String RECRUIT_REWARD_STATUS_OBTAIN = "o";

    @JsonField(key = "name")
    public String name;

    @JsonField(key = "image")
    public String image;

    /**
     * InvitePatientViewHolder passes this to a date formatter as milliseconds since the epoch.
     */
    @JsonField(key = "time")
    public long time;

    @JsonField(key = "reward_status")
    public String rewardStatus;

    public boolean isStart;
}
