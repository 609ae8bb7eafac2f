/*
 * Connects VideoInquiryDetailActivity to its layout, views and launch extras. layoutResource names
 * the detail layout. bindViewsInternal finds the reject button, reservation-time text, empty tip
 * and reject layout and stores them in the activity's fields. parseExtrasInternal copies the order
 * extras into the activity's @IntentArgs fields. problemDetailLoaded uses all of these fields, so
 * they must be filled before it runs.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoInquiryDetailActivity$$Processor<T extends VideoInquiryDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_phone_inquiry_detail;
    }

    @Override
    protected void bindViewsInternal(T target) {
        // The reject button is looked up once with a null default only to attach
        // RejectClickListener, and is fetched again below to fill mRejectButton; if the view is
        // not found, no listener is set.
        View temp = getView(target, R.id.phone_inquiry_btn_reject, null);
        if (temp != null) {
            temp.setOnClickListener(new RejectClickListener(this, target));
        }
        target.mTimeView = (TextView) getView(target, R.id.phone_inquiry_tv_reservation_time, target.mTimeView);
        target.mRejectButton = (Button) getView(target, R.id.phone_inquiry_btn_reject, target.mRejectButton);
        target.mEmptyTipView = (TextView) getView(target, R.id.phone_inquiry_tv_empty_tip, target.mEmptyTipView);
        target.mRejectLayout = (LinearLayout) getView(target, R.id.phone_inquiry_layout_reject, target.mRejectLayout);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("order_isdirect")) {
                // The boolean is read only when the key exists, so mIsDirect otherwise keeps its
                // default of false.
                target.mIsDirect = (Boolean)extras.get("order_isdirect");
            }

            // Each string extra falls back to the field's current value when the key is absent or
            // null, so a missing extra leaves that field null.
            target.mOrderStatus = extras.getString("order_status", target.mOrderStatus);

            target.mOrderId = extras.getString("order_id", target.mOrderId);

            target.mOrderTime = extras.getString("order_time", target.mOrderTime);

            target.mOrderDuration = extras.getString("order_duration", target.mOrderDuration);
        }
    }
}
