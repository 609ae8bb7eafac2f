/*
 * Bean filled from a JSON problem list by the JsonField keys. Each ProblemItem holds one problem's
 * ids, question, answer, counts and arbitration state.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ArbitrateProblemListData {
    /**
     * Filled from the "problems" array; it stays null if the converter assigns nothing.
     */
    @JsonField(key = "problems")
    public ArrayList<ProblemItem> questionList;

    public static class ProblemItem {
        @JsonField(key = "last_modified")
        public long lastModified;
        @JsonField(key = "problem_id")
        public String problemId;
        @JsonField(key = "candidate")
        public int candidate;
        @JsonField(key = "ask")
        public String ask;
        @JsonField(key = "answer")
        public String answer;
        /**
         * Starts as "new" before conversion; this value remains if nothing overwrites it.
         */
        @JsonField(key = "tag")
        public String tag = "new";
        @JsonField(key = "new_arb_num")
        public int arbNum;
        @JsonField(key = "attitude")
        public String attitude;
        @JsonField(key = "my_arbitrate")
        public String myArbitrate;
    }
}
