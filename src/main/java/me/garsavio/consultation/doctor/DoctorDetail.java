/*
 * Maps a doctor detail reply: free-text achievement and experience, a recommend_reason list of
 * strings, a nested doctor_info object and an assessment array. DoctorDetailRequest parses its
 * reply into this type. DetailAssessEntry uses the same three keys as
 * DoctorAssessList.AssessEntry, but it is a separate class, so the two cannot be used in place of
 * each other in code.
 */
package me.garsavio.consultation.doctor;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class DoctorDetail {

    @JsonField(key = "achievement")
    public String achievement;

    @JsonField(key = "experience")
    public String experience;

    @JsonField(key = "assessment")
    public ArrayList<DetailAssessEntry> mAssessList;

    @JsonField(key = "doctor_info")
    public DetailDoctorInfo mDoctorInfo;

    @JsonField(key = "recommend_reason")
    public ArrayList<String> recommendReason;

    public static class DetailAssessEntry {

        @JsonField(key = "assess")
        public String assess;

        @JsonField(key = "hospital_name")
        public String hospital;

        @JsonField(key = "name")
        public String name;
    }

    /**
     * Uses the same keys as ConsultationDoctorList.ConsultationDoctor, without volunteer_info.
     */
    public static class DetailDoctorInfo {

        @JsonField(key = "clinic_name")
        public String mClinicName;

        @JsonField(key = "id")
        public String id;

        @JsonField(key = "image")
        public String image;

        @JsonField(key = "name")
        public String name;

        @JsonField(key = "price")
        public int price;

        @JsonField(key = "specialize_diseases")
        public String specialize;

        @JsonField(key = "title")
        public String title;

        @JsonField(key = "hospital_name")
        public String hospital;
    }
}
