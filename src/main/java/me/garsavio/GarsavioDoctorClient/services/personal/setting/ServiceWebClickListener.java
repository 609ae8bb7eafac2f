/*
 * Click handler that opens the service row's web page in the common web view activity, using the
 * item's title and url.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CommonWebViewActivity40;

class ServiceWebClickListener implements View.OnClickListener {
    final Context context;
    final ServiceListViewHolder holder;
    final ServiceItem item;

    ServiceWebClickListener(ServiceListViewHolder viewHolder, Context context, ServiceItem serviceItem) {
        this.holder = viewHolder;
        this.context = context;
        this.item = serviceItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Class<CommonWebViewActivity40> cls = CommonWebViewActivity40.class;
        // The activity starts in a new task so a non-Activity Context can launch it. The title
        // goes under the key c3 and the address under url, both as held by the item and possibly
        // null.
        NV.of(this.context, Intent.FLAG_ACTIVITY_NEW_TASK, cls, "c3", this.item.title, "url", this.item.url);
    }
}
