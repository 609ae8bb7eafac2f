/*
 * Opens the order statistics page in CommonWebViewActivity40, titled 订单统计.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CommonWebViewActivity40;

class OrderEntryStatisticClickListener implements View.OnClickListener {
    final OrderEntryActivity activity;

    OrderEntryStatisticClickListener(OrderEntryActivity orderEntryActivity) {
        this.activity = orderEntryActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Once order information has loaded, its statistic URL overwrites mOrderUrl. Otherwise the
        // value already in mOrderUrl is used.
        if (this.activity.mOrderInformation != null) {
            this.activity.mOrderUrl = this.activity.mOrderInformation.order_statistic_url;
        }
        // Extras are passed as key-value pairs: c3 holds the title and url holds the address.
        NV.o(this.activity, CommonWebViewActivity40.class, "c3", "订单统计", "url", this.activity.mOrderUrl);
    }
}
