/*
 * Network model that fetches the doctor group home endpoint and maps the response body onto a
 * DoctorGroupHome through an ObjectRequest.
 */
package me.garsavio.chat.group;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorGroupHomeRequest extends NetworkModel<DoctorGroupHome> {
	public DoctorGroupHomeRequest(Context context) {
		super(context);
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ObjectRequest("/chat_group/doctor_group/home/", DoctorGroupHome.class);
	}
}
