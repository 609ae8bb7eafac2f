/*
 * JSON model of a score summary: a total plus per-month entries, each holding score items with a
 * label, a count and a sum.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class CommentScoreDetail extends JsonModel {
    @JsonField(key = "month_details")
    public ArrayList<MonthScore> monthScoreList;
    @JsonField(key = "total")
    public int total;


    public static class MonthScore extends JsonModel {
        @JsonField(key = "month")
        public String month;
        @JsonField(key = "details")
        public ArrayList<ScoreItem> monthDetailList;



        /**
         * One scored line within a month: its text label, how many times it occurred (count), and
         * the summed score.
         */
        public static class ScoreItem extends JsonModel {

            @JsonField(key = "score_str")
            public String scoreContent;
            @JsonField(key = "score_count")
            public int scoreCount;
            @JsonField(key = "score_sum")
            public int scoreSum;
        }
    }
}
