/*
 * Maps a JSON object whose doctor_list array holds doctor entries. Each entry carries clinic,
 * hospital, image, name, title, price and specialty text, plus a nested volunteer_info object.
 * VolunteerDoctorListModel unwraps mConsultationDoctors into list rows, and
 * VolunteerAvailabilityRequest parses a single reply straight into the nested ConsultationDoctor
 * type.
 */
package me.garsavio.consultation.doctor;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ConsultationDoctorList {

    @JsonField(key = "doctor_list")
    public ArrayList<ConsultationDoctor> mConsultationDoctors;

    /**
     * ConsultationDoctor holds this as a field, so this type must stay Serializable for a
     * ConsultationDoctor to serialize.
     */
    public static class VolunteerInfo implements Serializable {

        @JsonField(key = "is_volunteer")
        public boolean mIsVolunteer;

        @JsonField(key = "left_num")
        public int mLeftNum;

        @JsonField(key = "volunteer_price")
        public int mVolunteerPrice;
    }

    public static class ConsultationDoctor implements Serializable {

        @JsonField(key = "clinic_name")
        public String mClinicName;

        @JsonField(key = "id")
        public String mDoctorId;

        @JsonField(key = "hospital_name")
        public String mHospitalName;

        @JsonField(key = "image")
        public String mImage;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "price")
        public int mPrice;

        @JsonField(key = "specialize_diseases")
        public String mSpecializeDiseases;

        @JsonField(key = "title")
        public String mTitle;

        @JsonField(key = "volunteer_info")
        public VolunteerInfo mVolunteer;
    }
}
