/*
 * Fetches one doctor's detail. The id is put into the path once, in the constructor, and each
 * getWebOperation call builds a fresh ObjectRequest that parses into DoctorDetail.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorDetailRequest extends NetworkModel<DoctorDetail> {
    private String mUrl;

    public DoctorDetailRequest(Context context, String doctorId) {
        super(context);
        // %1$s is the first format argument; a null doctorId gives the text null in the path.
        this.mUrl = String.format("/chat_group/consultation/%1$s/detail/", doctorId);
    }

    @Override
    public NetworkOperation getWebOperation() {
        return new ObjectRequest(this.mUrl, DoctorDetail.class);
    }
}
