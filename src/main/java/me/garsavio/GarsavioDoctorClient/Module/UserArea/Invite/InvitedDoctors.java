/*
 * Self-contained loader. The static method builds a request, tags it with id 128, keeps the
 * callback only weakly and starts it. getWebOperation supplies the list operation and registers
 * this object as its callback.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;

/**
 * The doctors this doctor invited; the list is reported to the callback under id 128.
 */
public class InvitedDoctors extends BaseRequestListener {

    public static class InvitedDoctor extends JsonModel {
        @JsonField(key = "doctor_name")
        public String mDoctorName;
        @JsonField(key = "online_time")
        public String mOnlineTime;
    }

    public static void loadInvitedDoctorList(Context context, ResponseCallback callback) {
        InvitedDoctors request = new InvitedDoctors();
        request.mRequestId = 128;
        // The weak reference lets a screen that holds the callback be collected while the request
        // is still running.
        request.mListener = new WeakReference<ResponseCallback>(callback);
        request.loadRequest(context);
    }

    @Override
    protected NetworkOperation getWebOperation() {
        // Rows parse into InvitedDoctor, one per invited doctor, each with its name and online
        // time.
        ListWebOperation operation = new ListWebOperation("/api/clinic/doctor_invitee/", InvitedDoctor.class, null);
        operation.addCallback(this);
        return operation;
    }
}
