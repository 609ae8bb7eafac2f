/*
 * Click handler that opens patient records once patient info has loaded. With more than one family
 * contact it opens the family record list; otherwise it opens the single patient card.
 */
package me.garsavio.unlimit.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenPatientCardListener implements View.OnClickListener {

    final UnlimitChatActivity activity;

    OpenPatientCardListener(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.mPatientInfo == null || activity.mPatientInfo.mFamilyContactList == null) {
            return;
        }
        if (activity.mPatientInfo.mFamilyContactList.size() > 1) {
            // Activities are addressed by action string, so these strings must match the targets'
            // intent filters.
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.FamilyEhrListActivity");
            intent.putExtra("ARG_ID", activity.mPatientUserId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.PrivatePatientCardActivity");
            // Asks the card to show only the call button, and passes the patient and record ids.
            intent.putExtra("show_call_button_only", true);
            intent.putExtra("patient_id", activity.mPatientUserId);
            intent.putExtra("ARG_EHR_ID", activity.mEhrID);
            activity.startActivity(intent);
        }
    }
}
