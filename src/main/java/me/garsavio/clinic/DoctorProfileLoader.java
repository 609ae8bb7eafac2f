/*
 * Supplies NetworkModel with the operation that fetches a DoctorProfile: an object request to the
 * clinic-service application path.
 */
package me.garsavio.clinic;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorProfileLoader extends NetworkModel<DoctorProfile>{

	public DoctorProfileLoader(Context context) {
		super(context);
	}

	@Override
	public NetworkOperation getWebOperation() {
		// A new request object is built on every call, so no request state carries over between
		// loads.
		return new ObjectRequest("/doctormgr/apply_clinic_service", DoctorProfile.class);
	}
}
