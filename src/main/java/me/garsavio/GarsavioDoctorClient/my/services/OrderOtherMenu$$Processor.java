/*
 * Wires the two entries of an OrderOtherMenu. It looks up the tip view and the statistic view in
 * the popup's root and attaches a click listener to each one that is found.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

public class OrderOtherMenu$$Processor<T extends OrderOtherMenu> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal( T object, View root) {
        android.view.View tipView = (View) getView(root, R.id.my_order_tip, null);
        // An id absent from the layout is skipped rather than failing.
        if (tipView != null) {
            tipView.setOnClickListener( new OrderTipClickListener(this, object));
        }
        android.view.View statisticView = (View) getView(root, R.id.my_order_statistic, null);
        if (statisticView != null) {
            statisticView.setOnClickListener( new OrderStatisticClickListener(this, object));
        }
    }
}
