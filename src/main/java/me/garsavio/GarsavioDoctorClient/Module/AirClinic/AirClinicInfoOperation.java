/*
 * Callback for the dashboard load. An AirClinicInfo answer goes to the fragment's renderView.
 * Anything else, including a null response or a parse failure, shows the load-failed toast with
 * the stored context.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Renders the loaded clinic dashboard on its fragment; a failed load says so.
 */
class AirClinicInfoOperation implements WebOperation.OperationCallback {
    private final AirClinicFragment mFragment;
    /**
     * The toast uses this context rather than one taken from the fragment.
     */
    private final Context mContext;

    AirClinicInfoOperation(AirClinicFragment fragment, Context context) {
        mFragment = fragment;
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof AirClinicInfo)) {
            operationExecutedFailed(op, null);
            return;
        }
        mFragment.renderView((AirClinicInfo) content);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mContext, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
