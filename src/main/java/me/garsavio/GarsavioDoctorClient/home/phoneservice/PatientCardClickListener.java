/*
 * Handles a tap on the patient card of the phone service status screen: it picks one of three
 * patient card activity classes from the order info in the activity's result and passes it, with
 * the order's userId under the key patient_id, to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.patient.NormalPatientCardActivity;
import me.garsavio.patient.NormalPatientCardToAddActivity;
import me.garsavio.patient.PrivatePatientCardActivity;

class PatientCardClickListener implements View.OnClickListener {
    final PhoneServiceStatusActivity activity;

    PatientCardClickListener(PhoneServiceStatusActivity phoneserviceActivity) {
        this.activity = phoneserviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The personal-doctor flag is tested before the my-patient flag, so an order with both set
        // goes to the private card; the to-add card is chosen only when neither flag is set.
        if (this.activity.mResult.mOrderInfo.mIsPersonalDocPatient) {
            NV.o(this.activity, PrivatePatientCardActivity.class, "patient_id", this.activity.mResult.mOrderInfo.userId);
        } else if (this.activity.mResult.mOrderInfo.mIsMyPatient) {
            NV.o(this.activity, NormalPatientCardActivity.class, "patient_id", this.activity.mResult.mOrderInfo.userId);
        } else {
            NV.o(this.activity, NormalPatientCardToAddActivity.class, "patient_id", this.activity.mResult.mOrderInfo.userId);
        }
    }
}
