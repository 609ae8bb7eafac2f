/*
 * Click handler on a service row's toggle. It passes the toggle's current checked state, the
 * item's hasSetPrice flag and the item itself to the holder's submit, which does the work.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ServiceToggleClickListener implements View.OnClickListener {
    final ServiceListViewHolder holder;
    final ServiceItem item;

    ServiceToggleClickListener(ServiceListViewHolder viewHolder, ServiceItem serviceItem) {
        this.holder = viewHolder;
        this.item = serviceItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.holder.submit(this.holder.mToggleButton.isChecked(), this.item.hasSetPrice, this.item);
    }
}
