/*
 * Handles the server's reply to a card application. It holds the applicant's five form values so
 * they can be passed on once the server accepts them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class InviteCardApplyRequest extends ErrorToastListener {
    final String name;
    final String phone;
    final String hospital;
    final String department;
    final String address;
    final InviteCardApplyActivity activity;

    InviteCardApplyRequest(InviteCardApplyActivity activity, Context context, String name, String phone, String hospital, String department, String address) {
        super(context);
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.hospital = hospital;
        this.department = department;
        this.address = address;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getResponseContent() != null)) {
            ActionResult actionResult = (ActionResult) result.getResponseContent();
            if (actionResult.isSuccess) {
                NV.o(activity, InviteCardApplySuccessActivity.class, "key_name", name, "key_phone", phone, "key_hospital", hospital, "key_department", department, "key_address", address);
                activity.finish();
            } else {
                activity.showToast(actionResult.errorMsg);
            }
        }
        else operationExecutedFailed(operation, null);
    }
}
