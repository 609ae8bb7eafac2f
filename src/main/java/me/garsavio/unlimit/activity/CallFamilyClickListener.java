/*
 * Click handler that opens a dialog listing the patient's family contacts to call. It acts only
 * when patient info has loaded and the patient is an active VIP with at least one contact.
 */
package me.garsavio.unlimit.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.unlimit.fragment.CallPatientFamilyDialog;

class CallFamilyClickListener implements View.OnClickListener {

    final UnlimitChatActivity activity;

    CallFamilyClickListener(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Patient info arrives asynchronously, so a click before it loads does nothing.
        if (activity.mPatientInfo == null || activity.mPatientInfo.mFamilyContactList == null) {
            return;
        }
        if (activity.mPatientInfo.isActiveVip() && activity.mPatientInfo.mFamilyContactList.size() > 0) {
            CallPatientFamilyDialog dialog = new CallPatientFamilyDialog();
            dialog.setContactList(activity.mPatientInfo.mFamilyContactList);
            dialog.show(activity.getSupportFragmentManager(), "CallFamilyFragment");
        }
    }
}
