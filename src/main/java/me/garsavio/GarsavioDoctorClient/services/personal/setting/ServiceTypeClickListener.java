/*
 * Click handler that posts a ServiceTypeEvent on the default EventBus carrying the clicked item's
 * vertical type.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

class ServiceTypeClickListener implements View.OnClickListener {
    final ServiceListViewHolder holder;
    final ServiceItem item;

    ServiceTypeClickListener(ServiceListViewHolder viewHolder, ServiceItem serviceItem) {
        this.holder = viewHolder;
        this.item = serviceItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        PersonalDocSettingActivity.ServiceTypeEvent event = new PersonalDocSettingActivity.ServiceTypeEvent();
        // serviceType is assigned through the class name, so it is a static field shared by every
        // ServiceTypeEvent. Subscribers read the last value set, not a per-event copy, which is
        // why it is set before post.
        PersonalDocSettingActivity.ServiceTypeEvent.serviceType = this.item.verticalType;
        EventBus.getDefault().post(event);
    }
}
