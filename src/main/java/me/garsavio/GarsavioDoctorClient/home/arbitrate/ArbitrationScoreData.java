/*
 * Bean for the arbitration score reply: a total, plus per-month sums and counts.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

/**
 * 仲裁积分模型 Json Bean
 */
public class ArbitrationScoreData {
    @JsonField(key = "total")
    public int total;

    @JsonField(key = "month_details")
    public ArrayList<ScoreItem> scoreItems;

    public ArbitrationScoreData() {
        // The list starts empty rather than null, so readers can iterate it even before conversion
        // fills it.
        scoreItems = new ArrayList<>();
    }

    public static class ScoreItem {
        @JsonField(key = "sum")
        public int sum;
        @JsonField(key = "month")
        public String month;
        @JsonField(key = "count")
        public int count;
    }
}
