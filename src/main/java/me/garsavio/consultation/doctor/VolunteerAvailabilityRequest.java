/*
 * Checks one doctor's volunteer availability. The doctor id goes into the path, and the reply is
 * parsed as a single ConsultationDoctorList.ConsultationDoctor, whose volunteer_info object holds
 * is_volunteer, left_num and volunteer_price.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class VolunteerAvailabilityRequest extends NetworkModel<ConsultationDoctorList.ConsultationDoctor> {
    private String mDoctorId;

    public VolunteerAvailabilityRequest(Context context, String doctorId) {
        super(context);
        this.mDoctorId = doctorId;
    }

    @Override
    public NetworkOperation getWebOperation() {
        // The path is rebuilt on each call from the id stored at construction.
        String path = String.format("/chat_group/consultation/%s/is_volunteer_available/", this.mDoctorId);
        return new ObjectRequest(path, ConsultationDoctorList.ConsultationDoctor.class);
    }
}
