/*
 * JSON model of one achievement answer, filled by JsonField keys. AchievementLoadOperation treats
 * a null historyData as a failed load.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One achievement's figures (fans or orders): total, rank or income, weekly history totals,
 * sources, and the news article telling how to get more (-1 for none).
 */
public class AchievementDetail extends JsonModel {

    /**
     * One source of the total: a type label and its count.
     */
    public static class AchievementSource extends JsonModel {
        @JsonField(key = "type")
        public String type;
        @JsonField(key = "num")
        public int num;
    }

    @JsonField(key = "total_num")
    public int totalNum;
    @JsonField(key = "rank")
    public int rank;
    @JsonField(key = "income")
    public String income;
    @JsonField(key = "history_data")
    public ArrayList<Integer> historyData;
    @JsonField(key = "sources")
    public ArrayList<AchievementSource> sources;
    @JsonField(key = "learn_more_news_id")
    public int learnMoreNewsId = -1;
}
