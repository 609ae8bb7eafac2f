/*
 * Maps the assess_list array of a paged assessment reply. Each entry holds the reviewer name,
 * hospital name and assessment text, and ReferralAssessViewHolder shows one entry per row.
 */
package me.garsavio.consultation.doctor;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class DoctorAssessList {

    @JsonField(key = "assess_list")
    public ArrayList<AssessEntry> assessList;

    public static class AssessEntry {

        @JsonField(key = "assess")
        public String assess;

        @JsonField(key = "hospital_name")
        public String hospital;

        @JsonField(key = "name")
        public String name;
    }
}
