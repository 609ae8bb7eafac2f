/*
 * Click listener from the order menu. It reports the view to NBSEventTrace, then forwards it to
 * the menu's onOrderTip. The menu's $$Processor is kept alongside the menu.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderTipClickListener implements View.OnClickListener {
    final OrderOtherMenu$$Processor processor;
    final OrderOtherMenu menu;

    OrderTipClickListener(OrderOtherMenu$$Processor orderOtherMenu$$Processor, OrderOtherMenu menu) {
        this.processor = orderOtherMenu$$Processor;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.menu.onOrderTip(view);
    }
}
