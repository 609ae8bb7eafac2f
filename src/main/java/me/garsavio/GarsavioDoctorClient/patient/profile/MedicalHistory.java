/*
 * Holds a medical history as JSON-mapped sections. Checks, past history, allergies and present
 * illness share the HistoryList shape of titled items, family history is a single HistoryText, and
 * health status and the pregnancy-history flag are plain fields.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import java.util.ArrayList;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class MedicalHistory extends JsonModel {
    @JsonField(key = "show_pregnancy_history")
    public boolean showPregnancyHistory;

    /**
     * The key matches HistoryKeys.RECENT_CHECK.
     */
    @JsonField(key = "checks_v2")
    public HistoryList mBadChecks;

    @JsonField(key = "health_status")
    public String mHealthStatus;

    @JsonField(key = "past_history_v2")
    public HistoryList mPastHistory;

    @JsonField(key = "allergic_history_v2")
    public HistoryList mAllergicHistory;

    @JsonField(key = "family_history_v2")
    public HistoryText mFamilyHistory;

    @JsonField(key = "present_illness_v2")
    public HistoryList mPresentIllness;

    public static class HistoryList extends JsonModel {
        @JsonField(key = "list")
        public ArrayList<HistoryItem> childItems;

        /**
         * A new HistoryList starts with an empty, non-null childItems list, so a size check on it
         * gives zero instead of failing.
         */
        public HistoryList() {
            childItems = new ArrayList<HistoryItem>();
        }
    }

    public static class HistoryItem extends JsonModel {
        @JsonField(key = "title")
        public String title;

        @JsonField(key = "sub_title")
        public String subTitle;

        @JsonField(key = "id")
        public String id;
    }

    public static class HistoryText extends JsonModel {
        @JsonField(key = "text")
        public String text;
    }
}
