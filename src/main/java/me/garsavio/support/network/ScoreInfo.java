/*
 * JSON model reading a score_task object whose score field maps to an int that starts at 0.
 */
package me.garsavio.support.network;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ScoreInfo extends JsonModel {

    public static class ScoreDetail extends JsonModel {
        @JsonField(key = "score")
        public int mScore = 0;
    }

    @JsonField(key = "score_task")
    public ScoreDetail mScoreDetail;
}
