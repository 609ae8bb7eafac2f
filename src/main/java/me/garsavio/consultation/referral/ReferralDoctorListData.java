/*
 * JSON model for the referral doctor list, which ReferralListRequest fills through JsonConverter.
 * Each doctor_list entry pairs a doctor's info with its group, alongside a volunteer_time value.
 * Being Serializable lets it be put into Intents and Bundles.
 */
package me.garsavio.consultation.referral;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.consultation.doctor.ConsultationDoctorList;
import me.garsavio.json.annotation.JsonField;

public class ReferralDoctorListData implements Serializable {

    @JsonField(key = "doctor_list")
    public ArrayList<DoctorItem> doctorList;

    @JsonField(key = "volunteer_time")
    public long mVolunteerLatestTime;

    public static class DoctorItem implements Serializable {
        @JsonField(key = "doctor_info")
        public ConsultationDoctorList.ConsultationDoctor mDoctorInfo;
        @JsonField(key = "group_info")
        public GroupInfo mGroupInfo;
    }

    public static class GroupInfo implements Serializable {
        @JsonField(key = "id")
        public int groupId;
        @JsonField(key = "name")
        public String groupName;

    }

}
