/*
 * The medal is read from JSON into three parts: the doctor's real name, the rule and the
 * completion. The rule and completion each map one nested object. MedalInfoListener draws the
 * medal only when both nested objects are present.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The invite medal: the doctor's name, the reward rules (one text per rule row, and the invite
 * count between extra rewards) and what the doctor has reached.
 */
public class MedalInfo extends JsonModel {

    /**
     * This is the "rule" object: the texts of the rule rows, in their order, and extraStep from
     * "extra_step".
     */
    public static class MedalRule extends JsonModel {
        @JsonField(key = "texts")
        public ArrayList<String> texts;
        @JsonField(key = "extra_step")
        public int extraStep;
    }

    /**
     * This is the "completion" object: overall totals for invites and rewards, and this month's
     * invites with the base and extra rewards counted apart.
     */
    public static class MedalCompletion extends JsonModel {
        @JsonField(key = "total_invite")
        public int totalInvite;
        @JsonField(key = "total_reward")
        public int totalReward;
        @JsonField(key = "month_invite")
        public int monthInvite;
        @JsonField(key = "month_base_reward")
        public int monthBaseReward;
        @JsonField(key = "month_extra_reward")
        public int monthExtraReward;
    }

    @JsonField(key = "real_name")
    public String realName;
    /**
     * If rule or completion is null, MedalInfoListener treats the whole load as failed.
     */
    @JsonField(key = "rule")
    public MedalRule rule;
    @JsonField(key = "completion")
    public MedalCompletion completion;
}
