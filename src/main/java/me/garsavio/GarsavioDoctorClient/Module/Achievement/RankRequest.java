/*
 * An ApiRequest that fetches /api/clinic/doctor/rank/ with GET and converts the answer into
 * RankData. RankData's five lists hold RankItem rows under the keys week, near, week_award, top
 * and empty.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import java.util.ArrayList;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The doctor's ranking (this week, this month) and award results (weekly awards, last month's
 * winners, or a placeholder row when there are none): /api/clinic/doctor/rank/.
 */
public class RankRequest extends ApiRequest {

    /**
     * One row type shared by all five lists, carrying both the ranking fields and the award fields
     * salary, award_text and empty_text.
     */
    public static class RankItem extends JsonModel {
        @JsonField(key = "type")
        public int type;
        @JsonField(key = "rank")
        public int rank;
        @JsonField(key = "rank_text")
        public String rankText;
        @JsonField(key = "is_mine")
        public boolean isMine;
        @JsonField(key = "avatar")
        public String avatar;
        @JsonField(key = "name")
        public String name;
        @JsonField(key = "title")
        public String title;
        @JsonField(key = "hospital")
        public String hospital;
        @JsonField(key = "salary")
        public int salary;
        @JsonField(key = "award_text")
        public String awardText;
        @JsonField(key = "empty_text")
        public String emptyText;
    }

    /**
     * Each list is keyed as in the answer; RankLoadCallback keeps the whole object on the
     * activity.
     */
    public static class RankData extends JsonModel {
        @JsonField(key = "week")
        public ArrayList<RankItem> week;
        @JsonField(key = "near")
        public ArrayList<RankItem> near;
        @JsonField(key = "week_award")
        public ArrayList<RankItem> weekAward;
        @JsonField(key = "top")
        public ArrayList<RankItem> top;
        @JsonField(key = "empty")
        public ArrayList<RankItem> empty;
    }

    public RankRequest(WebOperation.OperationCallback callback) {
        // Uses the GET constructor; the callback receives a RankData, or null content when parsing
        // fails.
        super("/api/clinic/doctor/rank/", RankData.class, callback);
    }
}
