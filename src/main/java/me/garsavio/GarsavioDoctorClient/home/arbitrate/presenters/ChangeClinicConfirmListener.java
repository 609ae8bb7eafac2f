/*
 * When the dialog button is pressed, asks the fragment to send a change-clinic request. The
 * request pairs the clinic name given at construction with the problem id read from the activity
 * at click time.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class ChangeClinicConfirmListener implements DialogInterface.OnClickListener {
    final ArbitratePanelFooterPresenterFragment fragment;
    final String clinicName;

    ChangeClinicConfirmListener(ArbitratePanelFooterPresenterFragment fragment, String clinicName) {
        this.fragment = fragment;
        this.clinicName = clinicName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendChangeClinicRequest(fragment.activity.getProblemId(), clinicName);
    }
}
