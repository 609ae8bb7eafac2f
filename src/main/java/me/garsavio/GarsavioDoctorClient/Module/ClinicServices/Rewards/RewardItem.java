/*
 * Holds one reward as read from JSON: its id, prize, request text and creation time, all kept as
 * strings.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One reward request (custom demand) of the reward and claim-history lists.
 */
public class RewardItem extends JsonModel {
    /**
     * This id is the value RewardItemClickListener passes to the detail screen under the key "d2".
     */
    @JsonField(key = "id")
    protected String mId;

    @JsonField(key = "prize")
    protected String mPrize;

    @JsonField(key = "content")
    protected String mContent;

    @JsonField(key = "created_time")
    protected String mCreatedTime;
}
