/*
 * Maps one patient-list order to fields through @JsonField keys. Each key string must match the
 * server's JSON name, and the nested PatientUser holds the user's username.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One family-doctor order of /api/v5/family_doctor/patient/list (same keys as services.cycle.CycleRecord).
 */
public class FamilyDoctorPatient extends JsonModel {
    @JsonField(key = "user")
    public PatientUser mUser = new PatientUser();

    @JsonField(key = "start_date")
    public String mStartDate;

    @JsonField(key = "end_date")
    public String mEndDate;

    @JsonField(key = "time_type")
    public String mTimeType;

    @JsonField(key = "created_time")
    public String mCreatedTime;

    public static class PatientUser extends JsonModel {
        @JsonField(key = "username")
        public String mName;
    }
}
