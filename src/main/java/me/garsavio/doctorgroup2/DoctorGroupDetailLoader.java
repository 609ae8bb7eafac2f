/*
 * Loads one doctor group's detail home page as a DoctorGroup through a request on a path built
 * from the group id.
 */
package me.garsavio.doctorgroup2;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorGroupDetailLoader extends NetworkModel<DoctorGroup> {

    private String mUrl;

    public DoctorGroupDetailLoader(Context context, String id) {
        super(context);
        // The id is inserted as given; a null id becomes the text "null" in the path.
        mUrl = String.format("/chat_group/doctor_group/%1$s/detail/home/", id);
    }

    @Override
    public NetworkOperation getWebOperation() {
        return new ObjectRequest(mUrl, DoctorGroup.class);
    }
}
