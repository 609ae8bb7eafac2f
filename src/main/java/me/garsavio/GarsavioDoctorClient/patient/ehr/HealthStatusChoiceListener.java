/*
 * Maps the chosen button of the health status dialog to a status string. It passes that string to
 * the fragment's setHealthStatus only if it differs from the label's current text, so picking the
 * value already shown does nothing.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class HealthStatusChoiceListener implements DialogInterface.OnClickListener {
    final HealthStatusClickListener owner;

    HealthStatusChoiceListener(HealthStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        String mHealthStatus = "";
        // Indices 0, 1 and 2 follow the order in which HealthStatusClickListener adds the good,
        // general and bad buttons. Any other index leaves the status as an empty string.
        switch (whichButton) {
            case 0: {
                mHealthStatus = owner.fragment.getResources().getString(R.string.good);
                break;
            }
            case 1: {
                mHealthStatus = owner.fragment.getResources().getString(R.string.general);
                break;
            }
            case 2: {
                mHealthStatus = owner.fragment.getResources().getString(R.string.bad);
                break;
            }
            default: {
                break;
            }
        }

        if (!this.owner.fragment.mHealthLevelTV.getText().toString().equals(mHealthStatus)) {
            owner.fragment.setHealthStatus(mHealthStatus);
        }
    }
}
