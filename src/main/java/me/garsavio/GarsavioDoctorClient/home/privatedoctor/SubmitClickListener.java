/*
 * Reports the tap to the click event trace and then calls the activity's onSubmit, which checks
 * the form and sends it; this is the listener for the right action bar text.
 */
package me.garsavio.GarsavioDoctorClient.home.privatedoctor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener {
    final PrivateDoctorApplyActivity activity;

    SubmitClickListener(PrivateDoctorApplyActivity privatedoctorapplyactivity) {
        this.activity = privatedoctorapplyactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSubmit();
    }
}
