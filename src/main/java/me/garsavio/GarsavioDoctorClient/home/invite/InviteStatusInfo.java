package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class InviteStatusInfo extends JsonModel {
    @JsonField(key = "invite_doctor_page_url")
    public String inviteDoctorPageUrl = null;

    @JsonField(key = "invite_patient_status")
    public String invitePatientStatus = null;
    public static final String INVITE_PATIENT_STATUS_PASS = "p";

}
