/*
 * Calls the fragment's acceptCall from the confirmation dialog's button. Neither the dialog nor
 * which is read, so the request goes out for whatever button this is set on.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.content.DialogInterface;

/**
 * Positive button of the accept confirmation: sends the accept request.
 */
class ConfirmAcceptListener implements DialogInterface.OnClickListener {
    private final EmergencyCallDetailFragment mFragment;

    ConfirmAcceptListener(EmergencyCallDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.acceptCall();
    }
}
