/*
 * Click handler for the address section of the service badge row; a tap opens the clinic location
 * screen.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class ServiceAddressClickListener implements View.OnClickListener{

    final ServiceBadgeViewHolder holder;
    final Context context;

    ServiceAddressClickListener(ServiceBadgeViewHolder serviceBadgeViewHolder,Context context){
        this.holder = serviceBadgeViewHolder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The new-task flag travels with the holder's context; Android requires that flag when an
        // activity is started from a context that is not an activity.
        NV.of(this.context, Intent.FLAG_ACTIVITY_NEW_TASK, ClinicDetailLocationActivity.class);
    }
}
