/*
 * Click handler for a service list row that opens the private doctor application screen, filled in
 * from that row's ServiceItem.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.home.privatedoctor.PrivateDoctorApplyActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class ApplyDoctorClickListener implements View.OnClickListener {
    final Context context;
    final ServiceListViewHolder holder;
    final ServiceItem item;

    ApplyDoctorClickListener(ServiceListViewHolder viewHolder, Context context, ServiceItem serviceItem) {
        this.holder = viewHolder;
        this.context = context;
        this.item = serviceItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The item's verticalType is passed as service_id. modify_self_intro is true exactly when
        // workYear is neither null nor empty. work_year and introduction are passed as they stand,
        // possibly null.
        NV.of(this.context, Intent.FLAG_ACTIVITY_NEW_TASK, PrivateDoctorApplyActivity.class, "service_id", this.item.verticalType, "modify_self_intro", !TextUtils.isEmpty(this.item.workYear), "work_year", this.item.workYear, "introduction", this.item.introduction);
    }
}
